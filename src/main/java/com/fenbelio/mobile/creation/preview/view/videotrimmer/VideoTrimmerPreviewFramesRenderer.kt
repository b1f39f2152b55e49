package com.fenbelio.mobile.creation.preview.view.videotrimmer

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.util.UnitUtils

private const val FRAME_FADE_IN_INTERVAL = 50

/**
 * Helper class for [VideoTrimmerView] handling drawing of the preview frames and their fade-in animation.
 *
 * @param videoTrimmerView - VideoTrimmerView instance
 * @param expandedHeight - Height that [VideoTrimmerView] must have in an expanded state
 * @param numFrames - number of preview frames to be shown in a collapsed state
 *
 * @property expandedHeight - Height that [VideoTrimmerView] must have in an expanded state
 * @property numFrames - number of preview frames to be shown in a collapsed state
 */
class VideoTrimmerPreviewFramesRenderer(
    videoTrimmerView: VideoTrimmerView,
    private val expandedHeight: Int,
    private val numFrames: Int
) {
    private var trimmerHolder: VideoTrimmerView.TrimmerHolder? = VideoTrimmerView.TrimmerHolder(videoTrimmerView)
    /**
     * This is the horizontal step per frame, e.g. width 1000 with 10 frames gives 100px. It is
     * read once here, so later width changes do not move the frames.
     */
    private val collapsedTranslationAmount = videoTrimmerView.width / numFrames.toFloat()

    private var areFramesReady: Boolean = false
    private var areFramesFullyFadedIn: Boolean = false
    /**
     * This starts true and only ever flips to false, so one uncached frame makes the whole set
     * fade in.
     */
    private var wereAllFramesCached: Boolean = true

    private val frameList = arrayOfNulls<PreviewFrame>(numFrames)

    private val bgPaint: Paint
    private val frameLinesPaint: Paint

    init {
        val resources = ImgurApplication.component().resources()
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.gray_700, null)
        }
        frameLinesPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, R.color.gray_400, null)
            strokeWidth = UnitUtils.dpToPx(1f)
            style = Paint.Style.STROKE
        }
    }

    /**
     * After this, onDraw falls back to width 0 and expandedHeight. Each PreviewFrame keeps the
     * holder it was given at creation.
     */
    fun cleanUp() {
        trimmerHolder = null
    }

    fun onDraw(canvas: Canvas) {
        // To be shown until last frame is fully faded in
        if (!areFramesFullyFadedIn) {
            // Last frame is checked as it should be animated last
            val lastFrame = frameList[numFrames - 1]
            // The last frame has the longest start delay and the same duration, so it reaches full
            // alpha last. Until then the background stays under the fading frames.
            if (lastFrame != null && lastFrame.isFullyFadedIn()) {
                areFramesFullyFadedIn = true
            } else {
                // Draw background while frames are not ready
                canvas.drawRect(
                    0f,
                    0f,
                    trimmerHolder?.trimmerView?.width?.toFloat() ?: 0f,
                    expandedHeight.toFloat(),
                    bgPaint
                )
            }
        }

        // Frames are drawn only once the last one has been captured
        if (!areFramesReady) return

        canvas.save()

        // This centres the expanded-height strip vertically, e.g. view height 300 and
        // expandedHeight 200 give an offset of 50.
        val translateY = ((trimmerHolder?.trimmerView?.height ?: expandedHeight) -
            expandedHeight) / 2f
        canvas.translate(0f, translateY)

        frameList.forEachIndexed { index, previewFrame ->
            previewFrame?.draw(canvas)
            // The divider is drawn at each frame's left edge except the first, so lines fall only
            // between frames.
            if (index != 0) {
                canvas.drawLine(
                    /* startX = */0f,
                    /* startY = */0f,
                    /* stopX = */0f,
                    /* stopY = */expandedHeight.toFloat(),
                    /* paint = */frameLinesPaint
                )
            }
            // Translations accumulate across frames; restore() below undoes them all.
            canvas.translate(collapsedTranslationAmount, 0f)
        }

        canvas.restore()
    }

    fun onFrameCaptured(bitmap: Bitmap, frameIndex: Int, wasFrameCached: Boolean) {
        if (wereAllFramesCached && !wasFrameCached) {
            wereAllFramesCached = false
        }
        // frameIndex must be in 0 until numFrames. A repeated index replaces the earlier frame.
        frameList[frameIndex] = PreviewFrame(bitmap, trimmerHolder)

        // Only when the last frame is ready frames are considered as ready
        val isLastFrameCaptured = frameIndex == numFrames - 1
        // Readiness depends only on the last index arriving. Slots still null at that point are
        // skipped when drawing and never fade in.
        if (isLastFrameCaptured) {
            areFramesReady = true
            if (wereAllFramesCached) {
                areFramesFullyFadedIn = true
                frameList.forEach {
                    it?.skipFade()
                }
            } else {
                // Each frame should have a small delay, so the fade in
                // could be animated consequently
                frameList.forEachIndexed { arrayIndex, previewFrame ->
                    previewFrame?.setStartDelay(arrayIndex * FRAME_FADE_IN_INTERVAL)
                    previewFrame?.startFade()
                }
            }
            trimmerHolder?.trimmerView?.postInvalidateOnAnimation()
        }
    }

    private class PreviewFrame(val bitmap: Bitmap, val trimmerHolder: VideoTrimmerView.TrimmerHolder?) {
        val framePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val frameAnimator: ValueAnimator = ValueAnimator.ofInt(0, 255).apply {
            duration = ResourceConstants.getAnimDurationMedium().toLong()
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                framePaint.alpha = it.animatedValue as Int
                trimmerHolder?.trimmerView?.postInvalidateOnAnimation()
            }
        }

        init {
            framePaint.alpha = 0
        }

        fun draw(canvas: Canvas) {
            canvas.drawBitmap(bitmap, 0f, 0f, framePaint)
        }

        /**
         * Only an exact 255 counts as faded in. This is reached at the animator's end value or
         * through skipFade().
         */
        fun isFullyFadedIn() = framePaint.alpha == 255

        fun startFade() {
            frameAnimator.start()
        }

        fun setStartDelay(startDelay: Int) {
            frameAnimator.startDelay = startDelay.toLong()
        }

        fun skipFade() {
            framePaint.alpha = 255
        }
    }
}
