/*
 * A VideoView that plays a clip repeatedly between a start and an end time, and reports start,
 * loop-back and automatic-pause events through optional runnable holders. Only one instance plays
 * at a time: a companion holder weakly tracks the current view, and starting another view stops
 * the previous one. On layout the view finds its nearest RecyclerView ancestor. Start attaches a
 * scroll listener to that ancestor, which pauses playback once the video leaves the list's visible
 * area. Looping is driven by delayed posts on a main-thread handler, and both activity pause and
 * stopPlayback clear those posts.
 */
package com.fenbelio.mobile.creation.preview.view.ImgurVideoView

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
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

class ImgurVideoView : VideoView, BaseLifecycleListener.PauseListener {

    private var videoPath: String? = null
    /**
     * Loop window bounds in milliseconds; they are compared with currentPosition and passed to
     * seekTo.
     */
    var startLoopTime: Long = 0
    var endLoopTime: Long = 1
    var onStartCallbackHolder: RunnableHolder? = null
    var onLoopBackCallbackHolder: RunnableHolder? = null
    var onAutoPauseCallbackHolder: RunnableHolder? = null
    /**
     * Null until an onLayout pass finds a RecyclerView ancestor, and it keeps the last one found.
     */
    val recyclerHolder: StaticVarHolder<RecyclerView?> by lazy {
        StaticVarHolder(null)
    }
    /**
     * One listener per view, so start can remove it before adding it again without registering it
     * twice.
     */
    val scrollListener = VideoViewScrollListener(StaticHolder(this))
    val recyclerBoundsRect = Rect()
    /**
     * True at creation and after stopPlayback; it tells callPlatformVideoViewStartMethod to show
     * the view and reload the source before starting.
     */
    private var isStopped = true
    private val mainThreadHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Focus is turned off so the video never takes focus from other views.
     */
    constructor(context: Context) : super(context) {
        setFocusable(false)
        setFocusableInTouchMode(false)
        clearFocus()
        // Registration gives the view onActivityPaused calls; without a matching activity an
        // IllegalArgumentException is passed to the crash utility instead.
        context.scanForImgurBaseActivity()?.addLifecycleListener(this)
            ?: CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(IllegalArgumentException("ImgurVideoView must be used with an ImgurBaseActivity"))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFocusable(false)
        setFocusableInTouchMode(false)
        clearFocus()
        context.scanForImgurBaseActivity()?.addLifecycleListener(this)
            ?: CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(IllegalArgumentException("ImgurVideoView must be used with an ImgurBaseActivity"))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setFocusable(false)
        setFocusableInTouchMode(false)
        clearFocus()
        context.scanForImgurBaseActivity()?.addLifecycleListener(this)
            ?: CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(IllegalArgumentException("ImgurVideoView must be used with an ImgurBaseActivity"))
    }

    private fun callPlatformVideoViewStartMethod() {
        if (isStopped) {
            visibility = VISIBLE
            setVideoPath(videoPath)
            isStopped = false
        }
        // Platform start runs on every call, whether or not a reload happened just above.
        super.start()
    }

    /**
     * Schedules the next jump back to startLoopTime. With start 1000, end 5000 and position 3000,
     * the delay is 2000 ms. If the position is already at or past the end, say 6000, it seeks to
     * 1000 at once and waits the full 4000 ms window.
     */
    private fun handleLooping() {
        var startTimeoutVal = endLoopTime - currentPosition
        if (startTimeoutVal <= 0) {
            seekTo(startLoopTime.toInt())
            callPlatformVideoViewStartMethod()
            startTimeoutVal = endLoopTime - startLoopTime
        }
        // Clearing earlier posts keeps only one loop timer pending, even when start or
        // handleLooping runs several times.
        mainThreadHandler.removeCallbacksAndMessages(null)
        mainThreadHandler.postDelayed( {
            seekTo(startLoopTime.toInt())
            callPlatformVideoViewStartMethod()
            onLoopBackCallbackHolder?.run()
            // Rescheduling goes through the handler, so each loop adds a new post rather than
            // deepening the call stack.
            handleLooping()
        }, startTimeoutVal)
    }

    override fun onActivityPaused(activity: Activity?) {
        // The timer is cancelled first so a pending loop-back cannot restart the video after the
        // pause.
        mainThreadHandler.removeCallbacksAndMessages(null)
        pause()
        onAutoPauseCallbackHolder?.run()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        var parentView = parent
        // The walk stops at the first RecyclerView, or at a parent that is not a ViewGroup, such
        // as the view root; in that case the holder keeps its previous value.
        while (parentView != null && parentView is ViewGroup && parentView !is RecyclerView) {
            parentView = parentView.parent
        }
        if (parentView is RecyclerView) {
            recyclerHolder.setHeldObj(parentView)
        }
    }

    fun pauseLastVideoAndSetThisVideoAsCurrent() {
        val lastVideoView = playingViewHolder.getVideoView()
        if (lastVideoView != this && lastVideoView != null) {
            // stopPlayback also clears the previous view's timer, detaches its scroll listener and
            // hides it.
            lastVideoView.stopPlayback()
            lastVideoView.onAutoPauseCallbackHolder?.run()
        }
        playingViewHolder.setVideoView(this)
    }

    fun setLoopTimes(start: Long, end: Long) {
        startLoopTime = start
        endLoopTime = end
        // Seeking happens only while playing, and only when the position lies outside the new
        // window; with a window of 2000..4000 and a position of 5000, it seeks to 2000.
        if (isPlaying) {
            val currentPos = currentPosition.toLong()
            if (currentPos < start || currentPos > end) {
                seekTo(start.toInt())
            }
        }
    }

    fun setOnAutomaticPauseRunnable(onAutoPauseRunnable: Runnable?) {
        // Passing null clears the callback.
        onAutoPauseCallbackHolder = if (onAutoPauseRunnable != null) RunnableHolder(onAutoPauseRunnable) else null
    }

    fun setOnLoopBackToStartTrimTimeRunnable(onLoopBackRunnable: Runnable?) {
        onLoopBackCallbackHolder = if (onLoopBackRunnable != null) RunnableHolder(onLoopBackRunnable) else null
    }

    fun setOnStartRunnable(onStartRunnable: Runnable?) {
        onStartCallbackHolder = if (onStartRunnable != null) RunnableHolder(onStartRunnable) else null
    }

    override fun setVideoPath(path: String?) {
        // A null path is ignored, and the previously set source is kept.
        path?.let {
            super.setVideoPath(path)
        }
    }

    override fun start() {
        pauseLastVideoAndSetThisVideoAsCurrent()
        onStartCallbackHolder?.run()
        handleLooping()
        recyclerBoundsRect.setEmpty()
        // The rect is emptied first, so no stale bounds remain when no RecyclerView is held.
        recyclerHolder.getHeldObj()?.getDrawingRect(recyclerBoundsRect)
        recyclerHolder.getHeldObj()?.removeOnScrollListener(scrollListener)
        recyclerHolder.getHeldObj()?.addOnScrollListener(scrollListener)
        // Transient state asks the RecyclerView to keep this view rather than recycle it while it
        // plays.
        setHasTransientState(true)
        callPlatformVideoViewStartMethod()
    }

    /**
     * Unlike start, this skips the start callback, the loop timer and the scroll listener.
     */
    fun startWithoutTriggeringCallbacks() {
        pauseLastVideoAndSetThisVideoAsCurrent()
        callPlatformVideoViewStartMethod()
    }

    override fun stopPlayback() {
        mainThreadHandler.removeCallbacksAndMessages(null)
        recyclerHolder.getHeldObj()?.removeOnScrollListener(scrollListener)
        setHasTransientState(false)
        isStopped = true
        super.stopPlayback()
        // The view stays hidden until the next start, which makes it visible again because
        // isStopped is set.
        visibility = GONE
    }

    // Weakly holds the currently playing video view
    class VideoViewHolder {
        /**
         * A weak reference, so the shared holder does not keep a detached view alive.
         */
        private var viewRef: WeakReference<ImgurVideoView>? = null

        fun getVideoView(): ImgurVideoView? = viewRef?.get()

        fun setVideoView(videoView: ImgurVideoView) {
            viewRef = WeakReference(videoView)
        }
    }

    // Pauses the video once it scrolls out of the RecyclerView's visible area
    class VideoViewScrollListener(val videoViewHolder: StaticHolder<ImgurVideoView>) : RecyclerView.OnScrollListener() {
        /**
         * These rects are reused across scroll events to avoid allocating on every callback.
         */
        private var recyclerRect: Rect = Rect()
        private var videoRect: Rect = Rect()
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            recyclerView.getGlobalVisibleRect(recyclerRect)
            videoViewHolder.getHeldObj().getGlobalVisibleRect(videoRect)
            // The video counts as off screen when the two rects do not overlap vertically; with
            // the list spanning 0..1000 and the video 1000..1300, it pauses.
            if (videoRect.top >= recyclerRect.bottom || videoRect.bottom <= recyclerRect.top) {
                videoViewHolder.getHeldObj().pause()
                videoViewHolder.getHeldObj().onAutoPauseCallbackHolder?.run()
            }
        }
    }

    /**
     * The companion is shared by every instance in the process, which is what lets a new start
     * stop the previous video.
     */
    companion object {
        // Shared holder of the video view that is currently playing
        var playingViewHolder = VideoViewHolder()
    }
}
