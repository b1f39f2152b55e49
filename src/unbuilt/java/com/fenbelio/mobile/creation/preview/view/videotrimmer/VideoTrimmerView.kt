package com.fenbelio.mobile.creation.preview.view.videotrimmer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Sentinel for no duration set yet. It is also treated as unset when returned as a trim time.
 */
private const val VIDEO_DURATION_NOT_READ_YET = -1L

/**
 * Collapsible, playback-only view used as a light-weight video trimmer.
 *
 * All video functionality is handled by the client using the time series events.
 */
class VideoTrimmerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var renderView: VideoTrimmerScrubberRenderer? = null
    private var videoDuration = VIDEO_DURATION_NOT_READ_YET

    /**
     * Null before setClient or after cleanUp, because a null renderer falls through to the else
     * branch.
     */
    val startTrimMillis: Long?
        get() = when (renderView?.startTrimMillis) {
            VIDEO_DURATION_NOT_READ_YET -> null
            else -> renderView?.startTrimMillis
        }

    val endTrimMillis: Long?
        get() = when (renderView?.endTrimMillis) {
            VIDEO_DURATION_NOT_READ_YET -> null
            else -> renderView?.endTrimMillis
        }

    /**
     * Resizes this view to the given height.
     *
     * @param viewHeight The new height of the view, in pixels or as a
     * [android.view.ViewGroup.LayoutParams] size constant.
     */
    fun requestResize(viewHeight: Int) {
        val layoutParams = layoutParams
        layoutParams.height = viewHeight
        // Reassigning the params triggers a new layout; changing the height field alone does not.
        setLayoutParams(layoutParams)
    }

    /**
     * Redraws the trimmer once playback has been started from the given time.
     */
    fun generatePauseFrame(timeMillis: Long) {
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        renderView?.apply {
            onDraw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        renderView?.onTouch(event)
        // Returning true keeps the move and up events of the gesture coming to this view, even
        // when no renderer is set.
        return true
    }

    /**
     * Set a new client that will track and listen for events from the trimmer.
     *
     * @param clientHolder The client that will handle render/touch/time events
     * @param videoDurationMillis The time length of the video.
     * @param startTrimMillis The millisecond index to start trimming from.
     * @param endTrimMilis The millisecond index to end trimming to.
     */
    fun setClient(clientHolder: ClientHolder, videoDurationMillis: Long, startTrimMillis: Long, endTrimMilis: Long) {
        // A client may be set again only for the same video duration. A different duration fails
        // here.
        check(!(videoDuration != VIDEO_DURATION_NOT_READ_YET && videoDuration != videoDurationMillis)) {
            ("Video trimmer is "
                    + videoDurationMillis
                    + " but was already set at "
                    + videoDuration)
        }

        // The current height becomes the expanded height, so this should be called while the view
        // is fully expanded. Each call starts a new renderer with fresh handle positions.
        renderView = VideoTrimmerScrubberRenderer(this, clientHolder, height, videoDurationMillis,
                startTrimMillis, endTrimMilis)

        this.videoDuration = videoDurationMillis
    }

    /**
     * Updates the playhead time shown by the trimmer.
     */
    fun updatePlaybackTimeMillis(playbackTimeMillis: Long) {
        // Throws if called before setClient or after cleanUp.
        renderView!!.playbackTime = playbackTimeMillis
    }

    // Releases the renderer and the references it holds.
    fun cleanUp() {
        // The renderer drops its view and client references, so later callbacks from it do
        // nothing.
        renderView?.cleanUp()
        renderView = null
    }

    /**
     * Trimming time interfaces for any client in charge of handling the playback and interaction.
     */
    interface TrimmerViewClient {
        /**
         * Start playback at a given playhead time.
         *
         * @param timeMillis The time to start playback at.
         * @param startOfWindowMillis The beginning position of the trimmer window.
         * @param endOfWindowMillis The end/right trim time position of the trimmer window.
         */
        fun startPlaybackAtTime(timeMillis: Long, startOfWindowMillis: Long, endOfWindowMillis: Long)

        /**
         * Selects and shows a still frame from the video at a given playhead time.
         *
         * @param timeMillis The time to show the still frame at.
         * @param startOfWindowMillis The beginning position of the trimmer window.
         * @param endOfWindowMillis The end/right trim time position of the trimmer window.
         */
        fun showStillFrameAtTime(timeMillis: Long, startOfWindowMillis: Long, endOfWindowMillis: Long)
    }

    /**
     * Holds the client that listens to the trimmer.
     */
    class ClientHolder(var trimmerClient: TrimmerViewClient?)

    /**
     * Holds the trimmer view for the renderer.
     */
    class TrimmerHolder(val trimmerView: VideoTrimmerView?)
}
