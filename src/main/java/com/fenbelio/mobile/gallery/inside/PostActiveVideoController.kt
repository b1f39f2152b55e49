package com.fenbelio.mobile.gallery.inside

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer
import com.fenbelio.mobile.common.kotlin.move
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.StatusBarUtils
import com.fenbelio.mobile.util.UpdateTimeTracker
import com.fenbelio.mobile.util.WindowUtils

class PostActiveVideoController(recyclerView: RecyclerView, screenHandler: ScreenHandler, listener: ActiveVideoControllerListener) : RecyclerView.OnScrollListener() {
    interface ScreenHandler {
        val isOnScreen: Boolean
    }

    private val recyclerHolder: AndroidSafeStaticHolder<RecyclerView> = AndroidSafeStaticHolder(recyclerView)
    private val screenHandlerHolder: AndroidSafeStaticHolder<ScreenHandler> = AndroidSafeStaticHolder(screenHandler)
    private val listenerHolder: AndroidSafeStaticHolder<ActiveVideoControllerListener> = AndroidSafeStaticHolder(listener)
    private val timeTracker = UpdateTimeTracker(TIME_BETWEEN_UPDATES_MILLIS)
    private val screenHeight: Int
    private val statusBarHeight: Int
    /**
     * The first element is the player with priority; comparisons use only it.
     */
    private var lastVideoPlayerList: List<VideoPlayer> = listOf()
    private var appBarPixels: Int = 0
    /**
     * -1 means no user selection.
     */
    private var userSelectedItemIndex: Int = -1

    /**
     *
     * Notified of the VideoPlayer(s) that are present/current on screen, NOT the player that was just TAPPED / CLICKED.
     *
     * Videos are monitored onScroll; if more than one post has an active video on screen at the same time,
     * the controller determines which one should take priority.
     *
     */
    interface ActiveVideoControllerListener {
        /**
         *
         * Listener that will be notified when player(s) are chosen, this could be zero VideoPlayers as well, meaning
         * there was one, but now none are on the screen.
         */
        fun onVideoPlayersDetermined(videoPlayerList: List<VideoPlayer>)
        fun onVideoPlayerStop()
    }

    /**
     *
     * Used to describe a [RecyclerView.ViewHolder] that may hold VideoContent within.  The method [getVideoScreenLocationRect]
     * should return the measured position/bounds on screen so that the [PostActiveVideoController] can determine
     * which VideoPlayer should be chosen/used at any given time.
     *
     */
    interface PlayableVideoViewHolder {
        fun getVideoScreenLocationRect(): Rect
        fun getVideoPlayer(): VideoPlayer?
        fun hasPlayableVideoContent(): Boolean
    }

    init {
        screenHeight = WindowUtils.getDeviceHeightPx()
        statusBarHeight = StatusBarUtils.getStatusBarHeight(recyclerView.resources)
    }

    private fun determineActiveVideo() {
        // Does nothing while off screen, leaving lastVideoPlayerList unchanged.
        if (screenHandlerHolder.heldObj?.isOnScreen != true) {
            return
        }
        val recyclerView: RecyclerView = recyclerHolder.heldObj ?: return
        // Only a null layout manager returns early; a manager of another type makes this cast
        // throw.
        val linearLayoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
        val firstVisibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
        // A user selection is dropped once its position leaves the visible range.
        if (userSelectedItemIndex != -1) {
            if (userSelectedItemIndex < firstVisibleItemPosition || userSelectedItemIndex > lastVisibleItemPosition) {
                userSelectedItemIndex = -1
            }
        }

        //We have a list of ViewHolders that returned true for 'hasPlayableVideoContent', so now I will take those
        //VideoPlayers and determine which one should be the active one on screen
        val playableVideoPlayerViewHolders: MutableList<PlayableVideoViewHolder> = ArrayList()

        //Locate every ViewHolder that has playable Video Content
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            // Positions without a bound view holder give null and are skipped.
            val viewHolder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder is PlayableVideoViewHolder && viewHolder.hasPlayableVideoContent()) {
                playableVideoPlayerViewHolders.add(viewHolder)
            }
        }
        if (playableVideoPlayerViewHolders.isEmpty()) {
            // An empty result is sent only on the change from some players to none, never
            // repeated.
            if (lastVideoPlayerList.isNotEmpty()) {
                listenerHolder.heldObj?.onVideoPlayersDetermined(listOf())
            }
            lastVideoPlayerList = listOf()
            return
        }

        //List to keep track of the Screen Locations of each ViewHolder that has playable content
        val videoScreenLocationRectList: MutableList<Rect> = getVideoRects(playableVideoPlayerViewHolders)

        //Handle single ViewHolder in our list
        if (playableVideoPlayerViewHolders.size == 1) {
            val targetVideoPlayer: VideoPlayer = playableVideoPlayerViewHolders[0].getVideoPlayer()
                    ?: return
            // Notifies only when the player differs from the current first one and is at least
            // half visible; the same player staying on screen sends nothing.
            if ((lastVideoPlayerList.isEmpty() || targetVideoPlayer != lastVideoPlayerList[0]) && isVideoRectAtLeastHalfOnScreen(videoScreenLocationRectList[0])) {
                lastVideoPlayerList = listOf(targetVideoPlayer)
                listenerHolder.heldObj?.onVideoPlayersDetermined(lastVideoPlayerList)
                return
            } else {
                // Suspends only when the video lies wholly above 0 or wholly below screenHeight; a
                // partly visible video leaves the state as is.
                if ((videoScreenLocationRectList[0].top < 0 && videoScreenLocationRectList[0].bottom < 0)
                        || (videoScreenLocationRectList[0].top > screenHeight && videoScreenLocationRectList[0].bottom > screenHeight)) {
                    forceSuspendPlayback()
                    return
                }
            }
        } else {
            //We have 2 or more videos on-screen, so determine their priority order against one another
            sortVideoViewHoldersByPriorityOrder(recyclerView, playableVideoPlayerViewHolders, videoScreenLocationRectList)
            //List could now be empty / fully cleared if all are off screen, so need to tell the listener that there is none
            if (playableVideoPlayerViewHolders.isEmpty()) {
                if (lastVideoPlayerList.isNotEmpty()) {
                    listenerHolder.heldObj?.onVideoPlayersDetermined(listOf())
                }
                lastVideoPlayerList = listOf()
                return
            }
            val priorityVideoPlayerList: MutableList<VideoPlayer> = mutableListOf()
            for (viewHolder in playableVideoPlayerViewHolders) {
                viewHolder.getVideoPlayer()?.let {
                    priorityVideoPlayerList.add(it)
                }
            }

            //If the list goes from empty to full, we must notify the listener of the new players
            if (lastVideoPlayerList.isEmpty()) {
                lastVideoPlayerList = priorityVideoPlayerList
            } else {
                //Skip notifying when nothing changed, the new list is empty, or the top player is unchanged
                if (priorityVideoPlayerList == lastVideoPlayerList || priorityVideoPlayerList.isEmpty()) {
                    return
                } else if (priorityVideoPlayerList[0] == lastVideoPlayerList[0]) {
                    lastVideoPlayerList = priorityVideoPlayerList
                    return
                }
            }
            lastVideoPlayerList = priorityVideoPlayerList
            listenerHolder.heldObj?.onVideoPlayersDetermined(priorityVideoPlayerList)
        }
    }

    /**
     * Parses the provided Boolean List and returns the first index that is false, meaning that item is offscreen,
     * or -1 if there is none
     */
    private fun getFirstOffScreenIndex(onScreenInfoList: List<Boolean>): Int {
        // Returns -1 when every entry is on screen, including an empty list.
        var i = 0
        for (b in onScreenInfoList) {
            if (!b) {
                return i
            }
            i++
        }
        return -1
    }

    private fun getVideoRects(viewHolderList: List<PlayableVideoViewHolder>): MutableList<Rect> {
        val rects: MutableList<Rect> = mutableListOf()

        for (viewHolder in viewHolderList) {
            rects.add(viewHolder.getVideoScreenLocationRect())
        }
        return rects
    }

    private fun isVideoRectAtLeastHalfOnScreen(videoRect: Rect): Boolean {
        // A video taller than the screen, spanning both edges, counts as at least half visible.
        if (videoRect.top < 0 && videoRect.bottom > screenHeight) {
            return true
        }
        val posterHalfHeight: Int = videoRect.height() / 2
        var topHalfVisible: Boolean
        var bottomHalfVisible: Boolean
        topHalfVisible = true
        if (videoRect.top < 0) {
            val absTop: Int = Math.abs(videoRect.top)

            //We should take into account the app bar and status bar heights as well here,
            //disregarding that amount from the posterHalf amount to determine if 50% of the video is on the screen.
            topHalfVisible = absTop < posterHalfHeight - appBarPixels - statusBarHeight
        }
        bottomHalfVisible = true
        if (videoRect.bottom > 0) {
            // Hidden once the bottom overshoots the screen by more than half the height. Example:
            // height 400, screenHeight 2000, bottom 2250 overshoots by 250 > 200.
            if (videoRect.bottom >= screenHeight && videoRect.bottom - screenHeight > posterHalfHeight) {
                bottomHalfVisible = false
            }
        } else {
            // A bottom at or above 0 means the whole video is above the screen.
            bottomHalfVisible = false
        }
        return topHalfVisible && bottomHalfVisible
    }

    private fun sortVideoViewHoldersByPriorityOrder(recyclerView: RecyclerView,
                                                    viewHolderList: MutableList<PlayableVideoViewHolder>,
                                                    rectList: MutableList<Rect>) {
        val onScreenInfoList: MutableList<Boolean> = mutableListOf()
        //Create a Boolean list of all On Screen entries along with determining whether ALL/NONE are on screen
        //This prevents overhead of calling this method twice for each use case.
        var allOnScreen = true
        var allOffScreen = true
        for (rect in rectList) {
            val itemOnScreen: Boolean = isVideoRectAtLeastHalfOnScreen(rect)
            onScreenInfoList.add(itemOnScreen)
            if (allOnScreen && !itemOnScreen) {
                allOnScreen = false
            }
            if (allOffScreen && itemOnScreen) {
                allOffScreen = false
            }
        }

        // If the user selected an item and the player is still on screen - we want to keep it as the first on our play list.
        val clickedPlayableVideoPlayerViewHolder: PlayableVideoViewHolder? = recyclerView.findViewHolderForAdapterPosition(userSelectedItemIndex) as? PlayableVideoViewHolder
        // contains is false when no view holder matches userSelectedItemIndex, so a missing or
        // off-screen selection is cleared.
        if (viewHolderList.contains(clickedPlayableVideoPlayerViewHolder) && onScreenInfoList[viewHolderList.indexOf(clickedPlayableVideoPlayerViewHolder)]) {
            for (i in viewHolderList.indices) {
                if (viewHolderList[i] == clickedPlayableVideoPlayerViewHolder) {
                    // The same move on all three lists keeps their indices aligned.
                    viewHolderList.move(i, 0)
                    rectList.move(i, 0)
                    onScreenInfoList.move(i, 0)
                }
            }
        } else {
            userSelectedItemIndex = -1
        }

        //Check to see if all are off screen
        if (allOffScreen) {
            //If the last active player is among them, move it to the front.
            for (i in viewHolderList.indices) {
                // When every video is under half visible, the previous first player keeps priority
                // if it is still in the list.
                if (lastVideoPlayerList.isNotEmpty() && viewHolderList[i].getVideoPlayer() == lastVideoPlayerList[0]) {
                    viewHolderList.move(i, 0)
                    rectList.move(i, 0)
                    return
                }
            }

            //Otherwise none of them should be active.
            viewHolderList.clear()
            rectList.clear()
            return
        } else if (!allOnScreen) {
            //Iterate all items to move any visible ones ahead of the first off-screen item
            for (i in viewHolderList.indices) {
                if (onScreenInfoList[i]) {
                    // Recomputed on each pass because earlier moves shift the off-screen entries;
                    // visible items end up ahead of off-screen ones in their original order.
                    val firstOffscreenIndex: Int = getFirstOffScreenIndex(onScreenInfoList)
                    if (firstOffscreenIndex != -1 && firstOffscreenIndex < i) {
                        viewHolderList.move(i, firstOffscreenIndex)
                        rectList.move(i, firstOffscreenIndex)
                        onScreenInfoList.move(i, firstOffscreenIndex)
                    }
                }
            }

            //Special-case where the list can't scroll any further down and no item was selected by the user:
            //prioritize the video just before the first off-screen one, or the last one.
            if (!recyclerView.canScrollVertically(1) && appBarPixels == 0 && userSelectedItemIndex == -1) {
                val firstHiddenVideoIndex: Int = getFirstOffScreenIndex(onScreenInfoList)
                // After the loop above, the entry before the first off-screen one is the last
                // visible video; with no off-screen entry (-1) or one at 0, the last entry goes
                // first.
                if (firstHiddenVideoIndex > 0) {
                    viewHolderList.move(firstHiddenVideoIndex - 1, 0)
                } else {
                    viewHolderList.move(viewHolderList.size - 1, 0)
                }
            }
        }
    }

    fun forceCheckForActiveVideo() {
        determineActiveVideo()
    }

    fun forceStopPlayback() {
        listenerHolder.heldObj?.onVideoPlayerStop()
    }


    /**
     * Always notifies with an empty list, even when it was already empty.
     */
    fun forceSuspendPlayback() {
        lastVideoPlayerList = listOf()
        listenerHolder.heldObj?.onVideoPlayersDetermined(lastVideoPlayerList)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Settling after a scroll always gets a full check.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            determineActiveVideo()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // At either end of the list every scroll event runs a check, so the final resting position
        // isn't missed between timeTracker updates.
        if (timeTracker.isTimeForNextUpdate() || !recyclerView.canScrollVertically(1) || !recyclerView.canScrollVertically(-1)) {
            determineActiveVideo()
        }
    }

    companion object {
        /**
         * Minimum spacing for checks during scrolling, away from the list ends.
         */
        private const val TIME_BETWEEN_UPDATES_MILLIS: Long = 100
    }
}
