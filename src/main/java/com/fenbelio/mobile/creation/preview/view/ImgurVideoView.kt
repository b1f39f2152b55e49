package com.fenbelio.mobile.creation.preview.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.BaseLifecycleListener
import com.fenbelio.mobile.common.kotlin.scanForImgurBaseActivity
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.RunnableHolder
import com.fenbelio.mobile.util.StaticHolder
import com.fenbelio.mobile.util.StaticVarHolder
import java.lang.ref.WeakReference

class ImgurVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr), BaseLifecycleListener.PauseListener {

    /**
     * Time in ms where looping playback starts.
     */
    var startLoopTime = 0L
    /**
     * Time in ms after which playback loops back to [startLoopTime].
     */
    var endLoopTime = 1L
    /**
     * Callback for when the video will auto pause.
     */
    var onAutoPauseCallbackHolder: RunnableHolder? = null
    /**
     * Callback for when the video will automatically loop back to the start point of loop time.
     */
    var onLoopBackCallbackHolder: RunnableHolder? = null
    /**
     * Callback for start.
     */
    var onStartCallbackHolder: RunnableHolder? = null
    private var videoPath: String? = null

    /**
     * Holds the [RecyclerView] this view is laid out in, found in [onLayout].
     */
    val recyclerHolder: StaticVarHolder<RecyclerView> by lazy { StaticVarHolder<RecyclerView>(null) }

    /**
     * [scrollListener] will detect when a recyclerview containing this view should likely not be playing as it has
     * scrolled onto another view.
     */
    @Suppress("LeakingThis")
    val scrollListener = VideoViewScrollListener(StaticHolder(this@ImgurVideoView))

    val recyclerBoundsRect = Rect()

    init {
        isFocusable = false
        isFocusableInTouchMode = false
        clearFocus()
        val baseActivity = context.scanForImgurBaseActivity()
        // Without a base activity, the view gets no pause events. This crashes in debug builds and
        // is only logged in production.
        baseActivity?.addLifecycleListener(this) ?: CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
            IllegalArgumentException("ImgurVideoView must be used with an ImgurBaseActivity")
        )
    }

    /**
     * Whether playback was stopped, so the next platform start reloads the video path first.
     */
    private var isStopped = true

    /**
     * Schedules the loop-back to [startLoopTime] in [handleLooping].
     */
    private val mainThreadHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Jumps back to [startLoopTime] once [endLoopTime] is reached and schedules the next loop-back.
     */
    private fun handleLooping() {
        // Remaining time until the loop end. For example, with a loop of 2000..5000 ms at position
        // 3500, the loop-back is scheduled in 1500 ms. At position 6000 it seeks back at once and
        // waits a full 3000 ms.
        val videoShouldContinueForMS = endLoopTime - currentPosition
        val nextDelay: Long = if (videoShouldContinueForMS <= 0) {
            seekTo(startLoopTime.toInt())
            callPlatformVideoViewStartMethod()
            endLoopTime - startLoopTime
        } else {
            videoShouldContinueForMS
        }
        // Drops any earlier pending loop-back so only one chain of loop-backs runs. This clears
        // every message on this handler.
        mainThreadHandler.removeCallbacksAndMessages(null)
        // Each loop-back seeks, restarts, notifies and then reschedules itself, so looping
        // continues until stopPlayback clears the handler.
        mainThreadHandler.postDelayed({
            seekTo(startLoopTime.toInt())
            callPlatformVideoViewStartMethod()
            onLoopBackCallbackHolder?.run()
            handleLooping()
        }, nextDelay)
    }

    /**
     * Starts the platform video, setting the video source again first if playback was stopped.
     */
    private fun callPlatformVideoViewStartMethod() {
        // Ensure we set the path BEFORE starting to avoid issues
        if (isStopped) {
            // stopPlayback hides the view, so it must become visible again before the source is
            // reloaded.
            visibility = View.VISIBLE
            videoPath?.let { path ->
                if (path.contains("http")) {
                    // Paths containing "http" are loaded as URIs; everything else is loaded as a
                    // file path.
                    setVideoURI(Uri.parse(path))
                } else {
                    setVideoPath(videoPath)
                }
            }
            // Later starts skip reloading the source until the next stopPlayback.
            isStopped = false
        }
        super.start()
    }

    override fun onActivityPaused(activity: Activity?) {
        mainThreadHandler.removeCallbacksAndMessages(null)
        pause()
        onAutoPauseCallbackHolder?.run()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        var currentParent = parent
        // Walks up the parents until it reaches a RecyclerView or a parent that is not a
        // ViewGroup.
        while (currentParent != null && currentParent is ViewGroup && currentParent !is RecyclerView) {
            currentParent = currentParent.parent
        }
        if (currentParent is RecyclerView) {
            recyclerHolder.heldObj = currentParent
        }
    }

    fun pauseLastVideoAndSetThisVideoAsCurrent() {
        // Stop the previously playing video unless it is this one.
        val formerlyPlayingImgurVideoView = playingViewHolder.videoView
        // Restarting the current view does not stop it or fire its own auto-pause callback.
        if (formerlyPlayingImgurVideoView != this) {
            formerlyPlayingImgurVideoView?.let {
                it.stopPlayback()
                it.onAutoPauseCallbackHolder?.run()
            }
        }
        playingViewHolder.videoView = this
    }

    /**
     * Set the start and end loop times for the video, if the video is playing, it will immediately start looping
     * inside these times, if it is not playing, it will loop once it is started
     */
    fun setLoopTimes(startLoopTime: Long, endLoopTime: Long) {
        this.startLoopTime = startLoopTime
        this.endLoopTime = endLoopTime
        // The range is inclusive, so a position exactly on either bound is left alone. Only a
        // playing video is moved; a stopped one gets the new bounds through handleLooping on
        // start.
        if (isPlaying && (currentPosition in startLoopTime..endLoopTime).not()) {
            seekTo(startLoopTime.toInt())
        }
    }

    /**
     * Runs whenever the video is paused automatically (activity paused, scrolled off screen or replaced by another
     * playing video).
     */
    fun setOnAutomaticPauseRunnable(onAutoPauseRunnable: Runnable?) {
        onAutoPauseCallbackHolder = onAutoPauseRunnable?.let { RunnableHolder(it) }
    }

    /**
     * Every time the video automatically loops back to [startLoopTime] this runs
     */
    fun setOnLoopBackToStartTrimTimeRunnable(onLoopBackRunnable: Runnable?) {
        onLoopBackCallbackHolder = onLoopBackRunnable?.let { RunnableHolder(it) }
    }

    /**
     * Runs every time [start] is called.
     */
    fun setOnStartRunnable(onStartRunnable: Runnable?) {
        onStartCallbackHolder = onStartRunnable?.let { RunnableHolder(it) }
    }

    /**
     * Ignores null paths.
     */
    override fun setVideoPath(path: String?) {
        path?.let {
            videoPath = path
            super.setVideoPath(path)
        }
    }

    /**
     * Starts this video as the only playing one, runs the start callback and begins looping.
     */
    override fun start() {
        // We ensure this is a single object playing so we stop the playing video view.
        pauseLastVideoAndSetThisVideoAsCurrent()
        // Trigger start event for this view.
        onStartCallbackHolder?.run()
        // Looping is scheduled from the current position before the platform start runs.
        handleLooping()
        // The rect stays empty when no RecyclerView has been found yet.
        recyclerBoundsRect.setEmpty()
        recyclerHolder.heldObj?.getDrawingRect(recyclerBoundsRect)
        recyclerHolder.heldObj?.removeOnScrollListener(scrollListener)
        recyclerHolder.heldObj?.addOnScrollListener(scrollListener)
        // Keeps the RecyclerView from recycling this view while it plays; stopPlayback clears it
        // again.
        setHasTransientState(true)
        callPlatformVideoViewStartMethod()
    }

    /**
     * Skips the start callback, loop scheduling, scroll tracking and transient state that start
     * sets up.
     */
    fun startWithoutTriggeringCallbacks() {
        pauseLastVideoAndSetThisVideoAsCurrent()
        callPlatformVideoViewStartMethod()
    }

    override fun stopPlayback() {
        // Stop the looping artifact
        mainThreadHandler.removeCallbacksAndMessages(null)
        // The scroll listener is only needed while playing
        recyclerHolder.heldObj?.removeOnScrollListener(scrollListener)
        setHasTransientState(false)
        isStopped = true
        super.stopPlayback()
        visibility = View.GONE
    }

    /**
     * Pauses the video once it has scrolled completely outside the visible area of the recycler view.
     */
    class VideoViewScrollListener(val videoViewHolder: StaticHolder<ImgurVideoView>) :
        RecyclerView.OnScrollListener() {
        private var recyclerRect = Rect()
        private var videoRect = Rect()
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            recyclerView.getGlobalVisibleRect(recyclerRect)
            videoViewHolder.heldObj.getGlobalVisibleRect(videoRect)
            // If the video rect lies completely outside the recycler view, it is off screen so pause the video!
            if (videoRect.top >= recyclerRect.bottom || videoRect.bottom <= recyclerRect.top) {
                videoViewHolder.heldObj.mainThreadHandler.removeCallbacksAndMessages(null)
                videoViewHolder.heldObj.pause()
                videoViewHolder.heldObj.onAutoPauseCallbackHolder?.run()
            }
        }
    }

    /**
     * Holds a weak reference to the [ImgurVideoView] that is currently playing, so it can be stopped when another
     * video starts.
     */
    class VideoViewHolder {
        private var viewRef: WeakReference<ImgurVideoView>? = null

        /**
         * The currently playing [ImgurVideoView], or null if there is none or it has been collected.
         */
        var videoView: ImgurVideoView?
            set(value) {
                // Setting null stores an empty reference, so the getter returns null.
                viewRef = WeakReference(value)
            }
            get() {
                return viewRef?.get()
            }
    }

    companion object {
        /**
         * Tracks which video is currently playing so only one plays at a time.
         */
        var playingViewHolder: VideoViewHolder = VideoViewHolder()
    }
}
