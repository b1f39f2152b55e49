/*
 * Shows a strip of preview frames with a trim scrubber on top; it grows from a thin collapsed
 * strip to full height when touched and shrinks back when asked. setVideoToTrim stores the client
 * and waits until the view has a width, retrying from onLayout if needed. It then builds the
 * preview-frame renderer and the pause-frame generator and asks the metadata manager for the
 * duration and frames. onVideoDurationRead then creates the scrubber renderer, which owns the trim
 * handles and receives every touch. Height changes come from onMeasure plus a delayed
 * AutoTransition on the host RecyclerView. While a transition runs, forwarded messages block host
 * scrolling and remove the parent's touch delegate. Companion flags are shared by all instances,
 * so one trimmer's shrink waits while another is touched or animating.
 */
package com.fenbelio.mobile.creation.preview.view.videotrimmer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.UnitUtils
import com.fenbelio.mobile.util.WindowUtils
import kotlin.math.roundToInt

/**
 * Video Trimmer View Responsible for drawing the Trimmer View

 * Doesn't calculate or perform any video logic
 * only draws the rendered values provided by the [.metadataManager], [.pauseFrameGenerator],
 * [.scrubberRenderer] and [.previewFramesRenderer]
 */
class VideoTrimmerView : View, VideoTrimmerMetadataManager.MetadataManagerClient, ITrimmerView {

    /**
     * Plain static flags shared by every trimmer instance; they are written from touch handling
     * and transition callbacks and read by doShrinkTransitionIfSafe.
     */
    companion object {
        /**
         * true while any trimmer is being touched
         *
         *
         * used to hold back a shrink transition while another trimmer is being manipulated
         */
        var isAnotherTrimmerBeingTouched = false

        /**
         * Set at transition start, or just before a shrink starts, and cleared at transition end;
         * while true, no trimmer begins a shrink.
         */
        var isAnotherTrimmerInTransition = false

        /**
         * Wait after a height transition ends before the host RecyclerView accepts touches again.
         */
        const val RECYCLERVIEW_ENABLE_DELAY_MILLIS : Long = 100
    }

    constructor(context : Context) : super(context)
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs)
    constructor(context : Context, attrs : AttributeSet?, defStyle : Int) : super(context, attrs, defStyle)

    interface TrimmerViewClient {
        fun onTrimmerViewScrolledIntoView()
        fun startPlaybackAtTime(playbackTimeMillis : Long, startTrimMillis : Long, endTrimMillis : Long)
        fun showStillFrameAtTime(stillFrameTimeMillis : Long, startTrimMillis : Long, endTrimMillis : Long)
        fun onPauseFrameReady(videoFilePath : String, pauseFrame : Bitmap)
        fun onTrimmerViewReadyForPlayback()
        fun onVideoPlaybackError()
    }

    /**
     * The scrubber renderer keeps its own reference to this holder and drops it in its cleanUp.
     */
    class ClientHolder (val trimmerClient : TrimmerViewClient)

    /**
     * Filled by findParentViews on each layout: the immediate ViewGroup parent, and the nearest
     * RecyclerView ancestor or null.
     */
    class StaticParentHolder (var directParent : ViewGroup? = null, var parentRecyclerView : ViewGroup? = null)

    /**
     * The view is cleared from isViewInTransition before the delayed enable message is sent,
     * because setHostRecyclerViewEnabled(true) returns early while that flag is true.
     */
    class TransitionListener (trimmerView : VideoTrimmerView) : TransitionListenerAdapter() {
        val holder = VideoTrimmerView.TrimmerHolder(trimmerView)

        override fun onTransitionStart(transition : Transition) {
            isAnotherTrimmerInTransition = true
            holder.trimmerView.isViewInTransition = true
            holder.trimmerView.messageForwarder.sendMessageSynchronously(VideoTrimmerMessageForwarder.HandlerMessageType.DISABLE_HOST_RECYCLERVIEW)
            holder.trimmerView.messageForwarder.sendMessage(VideoTrimmerMessageForwarder.HandlerMessageType.REMOVE_TOUCH_DELEGATE)
        }

        override fun onTransitionEnd(transition : Transition) {
            holder.trimmerView.isViewInTransition = false
            // Only the collapsed strip needs the enlarged touch area, so the delegate is restored
            // only after a shrink.
            if (!holder.trimmerView.isExpanded) {
                holder.trimmerView.messageForwarder.sendMessage(VideoTrimmerMessageForwarder.HandlerMessageType.ADD_TOUCH_DELEGATE)
            }
            holder.trimmerView.messageForwarder.sendMessageDelayed(VideoTrimmerMessageForwarder.HandlerMessageType.ENABLE_HOST_RECYCLERVIEW, RECYCLERVIEW_ENABLE_DELAY_MILLIS)
            isAnotherTrimmerInTransition = false
        }
    }

    /**
     * A holder wrapping a reference to this View.
     *
     */
    class TrimmerHolder (val trimmerView : VideoTrimmerView)

    /**
     * Consumes every touch it receives; it is installed on the host RecyclerView so the list
     * cannot scroll while a trimmer is used.
     */
    class TouchEaterListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch (v : View?, event : MotionEvent?) : Boolean {
            return true
        }
    }

    /**
     * is the current view expanded to full scale (meant to be handled by the [.onMeasure] method)
     */
    private var isExpanded = false
    /**
     * Set when a shrink is requested but cannot run yet. It is cleared when the shrink starts or
     * when a new ACTION_DOWN cancels it.
     */
    private var isShrinkTransitionQueued = false
    /**
     * True while a setVideoToTrim call made before the view had a width is waiting to be replayed
     * from onLayout.
     */
    private var isViewWaitingForLayout = false
    /**
     * onMeasure forces exactly one of these two heights: 12dp collapsed, 48dp expanded.
     */
    private val collapsedHeight =
            UnitUtils.dpToPx(12f).roundToInt()
    private val expandedHeight =
            UnitUtils.dpToPx(48f).roundToInt()
    /**
     * Reused rectangles: touchDelegateRect is the area of the current cached delegate, newViewRect
     * is scratch space for comparison.
     */
    private val touchDelegateRect = Rect()
    private val newViewRect = Rect()
    /**
     * On Android Q and later this rectangle spans the full width and the expanded height, so
     * system edge gestures there are handed to the view instead.
     */
    private val gestureExclusionRect = Rect()
    private val gestureExclusionRectList = listOf(gestureExclusionRect)
    private val transitionDuration : Long = ResourceConstants.getAnimDurationMediumShort().toLong()
    private var lastVideoFilePath : String? = null
    /**
     * -1 means the duration has not been read for the current file; setVideoToTrim resets it on
     * each new load.
     */
    private var videoDuration : Long = -1
    private var numPreviewFrames = 1
    private var pauseFrameGenerator : VideoTrimmerPauseFrameGenerator? = null
    private var playbackIndicatorAnimator : ValueAnimator? = null
    private var scrubberRenderer : VideoTrimmerScrubberRenderer? = null
    private var previewFramesRenderer : VideoTrimmerPreviewFramesRenderer? = null
    /**
     * -1 until a client supplies values; the scrubber renderer turns a negative start into 0 and a
     * non-positive end into the largest allowed end.
     */
    private var startTrimMillisFromClient : Long = -1
    private var endTrimMillisFromClient : Long = -1

    /**
     * Maximum Trim duration from the app config, the trimmers cannot set more than this
     */
    private var maxConfigTrimDuration : Long = ImgurApplication.component().config()[Config.CREATION_VIDEO_MAX_LENGTH_MILLIS].value
    /**
     * Updated through onHostRecyclerViewIdle from the host scroll listener; a queued shrink runs
     * only while this is true.
     */
    private var isHostRecyclerViewIdle = true
    /**
     * Is true when [onTouchEvent]'s action -ACTION_DOWN-
     * and returns back to false on [MotionEvent.ACTION_UP]
     */
    private var isUserTouchingTrimmer = false
    /**
     * true while the height change transition of this View is running
     */
    private var isViewInTransition = false
    private var clientHolder : ClientHolder? = null
    private var cachedTouchDelegate : TouchDelegate? = null
    /**
     * Scratch array for getLocationOnScreen, whose second entry is the top edge's y in pixels.
     */
    private val topLeftCoordIntArray : IntArray by lazy { IntArray(2) }
    private val parentHolder : StaticParentHolder = StaticParentHolder()
    /**
     * Listening to scroll state changes of the host, so a queued shrink only runs while the host is idle.
     */
    private val trimmerHostScrollListener : VideoTrimmerHostScrollListener = VideoTrimmerHostScrollListener(this)
    private val messageForwarder : VideoTrimmerMessageForwarder = VideoTrimmerMessageForwarder(this@VideoTrimmerView)
    /**
     * vertical [Transition] used to expand and shrink the height of this custom View
     */
    private val expandCollapseTransition : Transition = AutoTransition()
    private val transitionListener : Transition.TransitionListener = TransitionListener(this)
    /**
     * [OnTouchListener] used to disable scrolling in any [RecyclerView]
     * when the RecyclerView is a visual host of this trimmerView
     */
    private var touchEaterListener = TouchEaterListener()
    private val metadataManager : VideoTrimmerMetadataManager = VideoTrimmerMetadataManager(this)
    private val playbackIndicatorAnimInterpolator : LinearInterpolator = LinearInterpolator()

    init {
        expandCollapseTransition.duration = transitionDuration
        expandCollapseTransition.interpolator = FastOutSlowInInterpolator()
        expandCollapseTransition.addListener(transitionListener)
    }

    /**
     * Counts the view as on screen when its top edge is above the bottom of the device; for
     * example, with a 2000 px device height a top at 1990 qualifies. A view scrolled off the top
     * still passes this check.
     */
    override fun recheckIfTrimmerIsStillOnScreen() {
        getLocationOnScreen(topLeftCoordIntArray)
        if (topLeftCoordIntArray[1] < WindowUtils.getDeviceHeightPx()) {
            onScrolledIntoView()
        }
    }

    /**
     * All four conditions must hold; if any fails, the shrink stays queued and is retried by
     * onHostRecyclerViewIdle or the next setViewExpanded(false). isExpanded is cleared before
     * requestLayout so onMeasure picks the collapsed height.
     */
    private fun doShrinkTransitionIfSafe() {
        if (isHostRecyclerViewIdle
                && isShrinkTransitionQueued
                && !isAnotherTrimmerInTransition
                && !isAnotherTrimmerBeingTouched) {
            isExpanded = false
            isShrinkTransitionQueued = false
            val parentRecyclerView = parentHolder.parentRecyclerView
            if (parentRecyclerView != null) {
                // Drops a delayed transition still pending on the host, so the one begun below
                // starts and its listener clears these flags.
                TransitionManager.endTransitions(parentRecyclerView)
                // Sets the transition flags and blocks host scrolling right away instead of
                // waiting for the listener's onTransitionStart.
                isAnotherTrimmerInTransition = true
                isViewInTransition = true
                messageForwarder.sendMessageSynchronously(VideoTrimmerMessageForwarder.HandlerMessageType.DISABLE_HOST_RECYCLERVIEW)
            }
            requestLayout()
            startHeightChangeTransition()
        }
    }

    /**
     * Walks up the parent chain to the nearest RecyclerView, because transitions and scroll
     * blocking act on that host rather than the direct parent.
     */
    private fun findParentViews() {
        var directParent : ViewGroup? = null
        if (parent is ViewGroup) {
            directParent = parent as ViewGroup
        }
        var parentRecyclerViewNullable : ViewParent? = parent
        while (parentRecyclerViewNullable != null && parentRecyclerViewNullable !is RecyclerView) {
            parentRecyclerViewNullable = parentRecyclerViewNullable.parent
        }
        parentHolder.directParent = directParent
        parentHolder.parentRecyclerView = parentRecyclerViewNullable as ViewGroup?
        parentHolder.parentRecyclerView?.let {
            if (it is RecyclerView){
                // Removing before adding keeps repeated layouts from registering the same scroll
                // listener twice on one RecyclerView.
                it.removeOnScrollListener(trimmerHostScrollListener)
            }
        }
        parentHolder.parentRecyclerView?.let {
            if (it is RecyclerView){
                it.addOnScrollListener(trimmerHostScrollListener)
            }
        }
    }

    /**
     * Enlarges the collapsed strip's touch area upward to the expanded height. For a 12dp view the
     * rectangle grows 36dp above it, so a touch there reaches this view through the parent's
     * delegate.
     */
    private fun handleTouchDelegate() {
        // Not needed to handle Touch event if is it already expanded
        if (isExpanded) {
            return
        }
        getHitRect(newViewRect)
        // extend the touch area upwards to the expanded height; reuse the cached delegate while the area is unchanged
        newViewRect.top -= expandedHeight - height
        // A new TouchDelegate is built only when the area changed; otherwise the cached one is
        // reused.
        val touchDelegate = if (touchDelegateRect == newViewRect) {
            cachedTouchDelegate ?: TouchDelegate(touchDelegateRect, this)
        } else {
            touchDelegateRect.set(newViewRect)
            TouchDelegate(touchDelegateRect, this)
        }
        cachedTouchDelegate = touchDelegate
        messageForwarder.sendMessage(VideoTrimmerMessageForwarder.HandlerMessageType.ADD_TOUCH_DELEGATE)
    }

    /**
     * Maps each forwarded message type to its action on this view and its parents.
     */
    fun onHandlerMessageReceived(messageType : VideoTrimmerMessageForwarder.HandlerMessageType) {
        when (messageType) {
            VideoTrimmerMessageForwarder.HandlerMessageType.SHRINK_VIEW -> setViewExpanded(false)
            VideoTrimmerMessageForwarder.HandlerMessageType.EXPAND_VIEW -> setViewExpanded(true)
            VideoTrimmerMessageForwarder.HandlerMessageType.ADD_TOUCH_DELEGATE -> setTouchDelegateOnParent(cachedTouchDelegate)
            // Removal and re-enabling are skipped while a finger is down, so an ongoing gesture
            // keeps its routing and the host stays locked.
            VideoTrimmerMessageForwarder.HandlerMessageType.REMOVE_TOUCH_DELEGATE -> if (!isUserTouchingTrimmer) {
                setTouchDelegateOnParent(null)
            }
            VideoTrimmerMessageForwarder.HandlerMessageType.ENABLE_HOST_RECYCLERVIEW -> if (!isUserTouchingTrimmer) {
                setHostRecyclerViewEnabled(true)
            }
            VideoTrimmerMessageForwarder.HandlerMessageType.DISABLE_HOST_RECYCLERVIEW -> setHostRecyclerViewEnabled(false)
            else -> {}
        }
    }

    /**
     * Frames are drawn first so the scrubber's handles, indicator and dimming sit on top; the
     * exclusion rects are reapplied on each draw.
     */
    override fun onDraw(canvas : Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            systemGestureExclusionRects = gestureExclusionRectList
        }
        previewFramesRenderer?.onDraw(canvas)
        scrubberRenderer?.onDraw(canvas)
    }

    /**
     * Every captured frame triggers a redraw so the strip fills in as frames arrive.
     */
    override fun onFrameCaptured(bitmap: Bitmap, indexOfFrame: Int, wasFrameCached: Boolean){
        previewFramesRenderer?.onFrameCaptured(bitmap, indexOfFrame, wasFrameCached)

        postInvalidateOnAnimation()
    }

    override fun generatePauseFrame(frameTimeMillis : Long) {
        pauseFrameGenerator?.generatePauseFrame(frameTimeMillis)
    }

    private fun setTouchDelegateOnParent(touchDelegate : TouchDelegate?) {
        parentHolder.directParent?.touchDelegate = touchDelegate
    }

    /**
     * Expanding happens at once. A shrink is only queued and then attempted, because it may have
     * to wait for idle hosts and other trimmers.
     */
    private fun setViewExpanded(shouldExpand : Boolean) {
        if (shouldExpand && !isExpanded) {
            isExpanded = true
            // Request a new layout and handle the view transition
            requestLayout()
            startHeightChangeTransition()
        }
        if (!shouldExpand && isExpanded) {
            isShrinkTransitionQueued = true
            doShrinkTransitionIfSafe()
        }
    }

    /**
     * Without a RecyclerView host, the height still changes through requestLayout but is not
     * animated.
     */
    private fun startHeightChangeTransition() {
        val parentRecyclerView = parentHolder.parentRecyclerView
        if (parentRecyclerView != null) {
            TransitionManager.beginDelayedTransition(parentRecyclerView, expandCollapseTransition)
        }
    }

    /**
     * Animates the indicator linearly from the current playback time to the trim end over exactly
     * the remaining milliseconds, so it moves in real time. For example, at 2000 with an end of
     * 7000 it runs 5000 ms; a negative span is clamped to 0.
     */
    override fun animatePlaybackTimeIndicator() {
        scrubberRenderer?.let {
            val startTime : Int = it.playbackTime.toInt()
            val totalAnimationTimeMillis : Long = maxOf((it.endTrimMillis.toInt() - startTime).toLong(), 0)
            playbackIndicatorAnimator = ValueAnimator.ofInt(it.playbackTime.toInt(), it.endTrimMillis.toInt())
            playbackIndicatorAnimator!!.addUpdateListener { valueAnimator ->
                val animatedValue : Int = valueAnimator.animatedValue as Int
                it.playbackTime = animatedValue.toLong()
            }
            playbackIndicatorAnimator!!.interpolator = playbackIndicatorAnimInterpolator
            playbackIndicatorAnimator!!.duration = totalAnimationTimeMillis
            playbackIndicatorAnimator!!.start()
        }
    }

    /**
     * Cancels any running indicator animation first so it cannot overwrite the explicit time. With
     * no renderer the current time counts as 0, so a request for 0 does nothing.
     */
    override fun setPlaybackTimeIndicator(playbackTimeMillis : Long) {
        // Don't attempt to change the playback time if it hasn't changed
        if ((scrubberRenderer?.playbackTime?:0L) != playbackTimeMillis) {
            playbackIndicatorAnimator?.cancel()
            scrubberRenderer?.playbackTime = playbackTimeMillis
        }
    }

    /**
     * Both trim getters return 0 until the duration is read and the scrubber renderer exists.
     */
    override val startTrimMillis : Long
        get() = scrubberRenderer?.startTrimMillis ?: 0

    override val endTrimMillis : Long
        get() = scrubberRenderer?.endTrimMillis ?: 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event : MotionEvent) : Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isUserTouchingTrimmer = true
                // A new touch cancels any pending shrink and makes every other trimmer hold back
                // its own shrink.
                isShrinkTransitionQueued = false
                isAnotherTrimmerBeingTouched = true
                messageForwarder.sendMessage(VideoTrimmerMessageForwarder.HandlerMessageType.DISABLE_HOST_RECYCLERVIEW)
            }
            // ACTION_CANCEL clears the flags too, so an interrupted gesture does not leave the
            // host locked.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->{
                isUserTouchingTrimmer = false
                isAnotherTrimmerBeingTouched = false
                messageForwarder.sendMessage(VideoTrimmerMessageForwarder.HandlerMessageType.ENABLE_HOST_RECYCLERVIEW)
                if (isExpanded) {
                    messageForwarder.sendMessage(VideoTrimmerMessageForwarder.HandlerMessageType.REMOVE_TOUCH_DELEGATE)
                }
            }
        }
        // Sent on every event while collapsed; setViewExpanded ignores the repeats once isExpanded
        // is true.
        if (!isExpanded) {
            messageForwarder.sendMessage(VideoTrimmerMessageForwarder.HandlerMessageType.EXPAND_VIEW)
        }
        scrubberRenderer?.onTouch(event)
        return true
    }

    /**
     * Builds the scrubber renderer from the stored client trim values and the configured limit.
     * Until now touches and trim queries had no renderer to act on.
     */
    override fun onVideoDurationRead(videoDurationMillis : Long) {
        videoDuration = videoDurationMillis
        scrubberRenderer = VideoTrimmerScrubberRenderer(this,
                clientHolder!!,
                expandedHeight,
                videoDuration,
                startTrimMillisFromClient,
                endTrimMillisFromClient,
                maxConfigTrimDuration)
        clientHolder?.trimmerClient?.onTrimmerViewReadyForPlayback()
        postInvalidateOnAnimation()
    }


    @SuppressLint("ClickableViewAccessibility")
    fun setHostRecyclerViewEnabled(isEnabled : Boolean) {
        if (parentHolder.parentRecyclerView != null) {
            val parentRecyclerView = parentHolder.parentRecyclerView
            parentRecyclerView?.requestDisallowInterceptTouchEvent(!isEnabled)
        }
        if (!isEnabled) {
            if (parentHolder.parentRecyclerView != null) {
                parentHolder.parentRecyclerView?.setOnTouchListener(touchEaterListener)
            }
        } else {
            //we don't re-enable touches on the host until our height transition has ended
            if (isViewInTransition) {
                return
            }
            if (parentHolder.parentRecyclerView != null) {
                parentHolder.parentRecyclerView?.setOnTouchListener(null)
            }
        }
    }

    /**
     * used to notify if the [RecyclerView] host is being scrolled/flinged or is stationary
     *
     * @param isIdle is the hosting [RecyclerView] idle
     */
    fun onHostRecyclerViewIdle(isIdle : Boolean) {
        isHostRecyclerViewIdle = isIdle
        doShrinkTransitionIfSafe()
    }

    fun onScrolledIntoView() {
        clientHolder?.trimmerClient?.onTrimmerViewScrolledIntoView()
    }

    /**
     * Removes any pending shrink message first so only one is in the queue.
     */
    override fun requestTrimmerShrink() {
        if (isExpanded) {
            messageForwarder.removeMessages(VideoTrimmerMessageForwarder.HandlerMessageType.SHRINK_VIEW.toInt())
            messageForwarder.sendMessage(VideoTrimmerMessageForwarder.HandlerMessageType.SHRINK_VIEW)
        }
    }

    /**
     * Ignores the parent's height spec and forces the collapsed or expanded height exactly; the
     * width is measured normally.
     */
    override fun onMeasure(widthMeasureSpec : Int, heightMeasureSpec : Int) {
        var heightMeasureSpec = heightMeasureSpec
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(if (isExpanded) expandedHeight else collapsedHeight, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * general view layout callback
     */
    override fun onLayout(changed : Boolean, left : Int, top : Int, right : Int, bottom : Int) {
        // Parents are looked up before the touch delegate is set, because the delegate is
        // installed on the direct parent.
        super.onLayout(changed, left, top, right, bottom)
        findParentViews()
        handleTouchDelegate()

        if (isViewWaitingForLayout) {
            val videoFilePath = lastVideoFilePath
            val trimmerClient = clientHolder?.trimmerClient
            if (videoFilePath != null && trimmerClient != null) {
                // we have used the value, set to null again before retrying
                lastVideoFilePath = null
                isViewWaitingForLayout = false
                setVideoToTrim(trimmerClient, videoFilePath, startTrimMillisFromClient, endTrimMillisFromClient, maxConfigTrimDuration)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            gestureExclusionRect.set(0, 0, width, expandedHeight)
            systemGestureExclusionRects = gestureExclusionRectList
        }
    }

    /**
     * Called when Client wants this View to run a yet unparsed [videoFilePath]
     *
     * @param trimmerClient - the client to notify of events like
     * [TrimmerViewClient.onPauseFrameReady] and
     * [TrimmerViewClient.showStillFrameAtTime] callbacks
     * @param videoFilePath - path to unparsed video
     */
    override fun setVideoToTrim(trimmerClient : TrimmerViewClient, videoFilePath : String, trimmerStartMillis : Long, trimmerEndMillis : Long, maxPlatformTrimDuration : Long) {
        if (clientHolder?.trimmerClient != trimmerClient) {
            clientHolder = ClientHolder(trimmerClient)
        }
        maxConfigTrimDuration = maxPlatformTrimDuration
        if (width <= 0) {
            //no size yet: keep the request and retry it from onLayout()
            startTrimMillisFromClient = trimmerStartMillis
            endTrimMillisFromClient = trimmerEndMillis
            lastVideoFilePath = videoFilePath
            // request a layout
            isViewWaitingForLayout = true
            requestLayout()
            return
        }
        if (videoFilePath == lastVideoFilePath) {
            // No need to reload the same video.  Display its paused frame
            generatePauseFrame(trimmerStartMillis)
            return
        }
        lastVideoFilePath = videoFilePath
        startTrimMillisFromClient = trimmerStartMillis
        endTrimMillisFromClient = trimmerEndMillis
        // Uses integer division plus one extra frame so the strip is covered. For example, 1080 px
        // wide with a 144 px expanded height gives 1080 / 144 + 1 = 8 frames.
        numPreviewFrames = width / expandedHeight + 1
        previewFramesRenderer?.cleanUp()
        previewFramesRenderer = VideoTrimmerPreviewFramesRenderer(this, expandedHeight, numPreviewFrames)
        scrubberRenderer?.cleanUp()
        // The scrubber renderer stays null until onVideoDurationRead, so touches and trim queries
        // fall back to no-ops and 0 meanwhile.
        scrubberRenderer = null
        pauseFrameGenerator = VideoTrimmerPauseFrameGenerator(trimmerClient, videoFilePath, width)
        generatePauseFrame(trimmerStartMillis)
        try {
            metadataManager.getDurationAndPreviewFrames(videoFilePath, numPreviewFrames, expandedHeight)
        }
        catch (e : Exception ){
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, true)
            clientHolder?.trimmerClient?.onVideoPlaybackError()
        }
        videoDuration = -1
        postInvalidateOnAnimation()
    }
}
