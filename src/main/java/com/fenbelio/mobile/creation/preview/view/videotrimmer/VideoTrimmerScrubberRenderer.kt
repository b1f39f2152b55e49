package com.fenbelio.mobile.creation.preview.view.videotrimmer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.preview.view.videotrimmer.VideoTrimmerView.ClientHolder
import com.fenbelio.mobile.creation.preview.view.videotrimmer.VideoTrimmerView.TrimmerHolder
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.util.UnitUtils
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import timber.log.Timber

/**
 * Draws the video trimmer's border, playback position, handles, grips and dimmed areas, and turns
 * touch events into handle or trim window movement.
 *
 * Handle and trim times are in milliseconds; pixel positions are relative to the trimmer view's
 * width.
 */
class VideoTrimmerScrubberRenderer constructor(videoTrimmerView: VideoTrimmerView, clientHolder: ClientHolder?,
    private val expandedHeight: Int, videoDurationMillis: Long, startTrimMillis: Long,
    endTrimMilis: Long, maxPlatformTrimmingDuration: Long = ImgurApplication.component().config().get(Config.CREATION_VIDEO_MAX_LENGTH_MILLIS).value) {

    /**
     * NONE means the gesture began outside the touch area, so moves are ignored and a short tap
     * seeks.
     */
    enum class DragMode {
        LEFT_HANDLE,
        RIGHT_HANDLE,
        TRIMMING_SECTION,
        NONE
    }

    private val videoDurationMillis: Long

    private val handleTouchSize: Float

    private val clickTime: Long

    private var trimmerHolder: TrimmerHolder? = null

    private var clientHolder: ClientHolder? = null

    private val borderPaint: Paint
    private val handlePaint: Paint
    private val gripPaint: Paint
    private val dimmingPaint: Paint
    private val playbackTimeIndicatorPaint: Paint

    private val minFileTrimSize = 500L

    private val maxFileTrimSize: Long

    private val collapsedHandleWidth: Float
    private val extraHandleWidthWhenExpanded: Float
    private val expandedWidthOfBothHandlesInMillis: Long

    private val collapsedGripWidth: Float
    private val extraGripWidthWhenExpanded: Float

    private val collapsedGripHeightMargin: Float
    private val extraGripHeightMarginWhenExpanded: Float

    private var leftHandleTime: Long
    private var rightHandleTime: Long

    private var curDragMode = DragMode.NONE
    private var curPlaybackTime = 0L

    private var initialTouchTime = 0L
    private var lastMotionEventX = 0f
    private var lastMotionEventY = 0f

    /**
     * Start of the last 5 seconds of the trim window, but never before the left handle. With left
     * 2000 and right 10000 this gives 5000; with right 6000 it gives 2000.
     */
    private val endTrimPreviewTime: Long
        get() {
            val previewEnd = rightHandleTime - TimeUnit.SECONDS.toMillis(5)
            return if (previewEnd < leftHandleTime) {
                leftHandleTime
            } else {
                previewEnd
            }
        }

    private val totalTrimTime: Long
        get() = rightHandleTime - leftHandleTime

    val startTrimMillis: Long
        get() = leftHandleTime

    val endTrimMillis: Long
        get() = rightHandleTime

    /**
     * Setting this only stores the time and schedules a redraw. It does not clamp the time to the
     * trim window.
     */
    var playbackTime: Long
        get() = curPlaybackTime
        set(playbackTimeMillis) {
            curPlaybackTime = playbackTimeMillis
            trimmerHolder?.trimmerView?.postInvalidateOnAnimation()
        }

    init {
        this.clientHolder = clientHolder
        this.videoDurationMillis = videoDurationMillis

        handleTouchSize = UnitUtils.dpToPx(32f)
        clickTime = 300

        trimmerHolder = TrimmerHolder(videoTrimmerView)

        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        gripPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dimmingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        playbackTimeIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // The trim window can never be longer than the video or the platform's limit.
        maxFileTrimSize = if (videoDurationMillis <= maxPlatformTrimmingDuration) {
            videoDurationMillis
        } else {
            maxPlatformTrimmingDuration
        }

        collapsedHandleWidth = UnitUtils.dpToPx(8f)
        extraHandleWidthWhenExpanded = UnitUtils.dpToPx(4f)
        // Width of both expanded handles, converted to video time at the width the view has now.
        expandedWidthOfBothHandlesInMillis = getTimeFromXPixel(collapsedHandleWidth + extraHandleWidthWhenExpanded) * 2

        collapsedGripWidth = UnitUtils.dpToPx(2f)
        extraGripWidthWhenExpanded = UnitUtils.dpToPx(2f)

        collapsedGripHeightMargin = UnitUtils.dpToPx(2f)
        extraGripHeightMarginWhenExpanded = UnitUtils.dpToPx(8f)

        val resources = ImgurApplication.component().resources()
        borderPaint.color = ResourcesCompat.getColor(resources, R.color.black_40, null)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = UnitUtils.dpToPx(1f)

        handlePaint.color = ResourcesCompat.getColor(resources, R.color.white, null)

        gripPaint.color = ResourcesCompat.getColor(resources, R.color.gray_active, null)
        playbackTimeIndicatorPaint.color = ResourcesCompat.getColor(resources, 2131101052, null)

        dimmingPaint.color = Color.argb(130, 0, 0, 0)

        // Start the left handle at the given start time, clamped between the beginning of the
        // video and the last point that still leaves room for the minimum trim size.
        leftHandleTime = videoDurationMillis - minFileTrimSize

        if (startTrimMillis >= 0) {
            leftHandleTime = if (startTrimMillis > leftHandleTime) leftHandleTime else startTrimMillis
        } else {
            leftHandleTime = 0
        }

        // The right handle has to leave room for both handles, and may not go past the maximum
        // trim size or the end of the video.
        val minRightHandleTime = leftHandleTime + expandedWidthOfBothHandlesInMillis
        // Example: left 1000, handles 300 ms, cap 60000, video 30000. Then 1300 + 60000 exceeds
        // 30000, so the maximum is 30000.
        var maxRightHandleTime = minRightHandleTime

        if (maxRightHandleTime + maxFileTrimSize > videoDurationMillis) {
            maxRightHandleTime = videoDurationMillis
        } else {
            maxRightHandleTime += maxFileTrimSize
        }

        // An end time that is unset or out of range falls back to the largest allowed one.
        if (endTrimMilis <= 0 || endTrimMilis > maxRightHandleTime) {
            rightHandleTime = maxRightHandleTime
        }
        else {
            rightHandleTime = if (endTrimMilis < minRightHandleTime) {
                minRightHandleTime
            } else {
                endTrimMilis
            }
        }

        Timber.d("Left trim time: $leftHandleTime, Right trim time: $rightHandleTime")
    }

    fun cleanUp() {
        trimmerHolder = null
        clientHolder = null
    }

    fun onDraw(canvas: Canvas) {
        // The width and height are 0 after cleanUp, so nothing visible is drawn.
        val trimmerWidth = if (trimmerHolder?.trimmerView?.width != null) trimmerHolder?.trimmerView?.width!!.toFloat() else 0f
        val curHeight = if (trimmerHolder?.trimmerView?.height != null) trimmerHolder?.trimmerView?.height!!.toFloat() else 0f
        // This reduces to curHeight / expandedHeight, so it is 1 at the expanded height and 0.5 at
        // half of it.
        val curHeightScale = (expandedHeight - (expandedHeight - curHeight)) / expandedHeight

        // Draw the simple outline border box
        canvas.drawRect(0f, 0f, trimmerWidth, curHeight, borderPaint)

        // Draw the playback position line.
        drawPlaybackTimeIndicator(canvas, curHeight, curHeightScale)

        // Handles get wider as the view gets taller.
        val handleWidth = collapsedHandleWidth + extraHandleWidthWhenExpanded * curHeightScale
        val leftHandleX = getXPixelFromTime(leftHandleTime)
        val leftLineStart = leftHandleX
        val leftLineEnd = leftLineStart + handleWidth

        val rightHandleX = getXPixelFromTime(rightHandleTime)
        var rightLineStart = rightHandleX - handleWidth

        // Keep the right handle from overlapping the left one.
        if (rightLineStart < leftLineEnd) {
            rightLineStart = leftLineEnd
        }
        // Width stays the same after the clamp, so the right handle can extend past rightHandleX
        // when the window is narrow.
        val rightLineEnd = rightLineStart + handleWidth

        canvas.drawRect(leftLineStart, 0f, leftLineEnd, curHeight, handlePaint)
        canvas.drawRect(rightLineStart, 0f, rightLineEnd, curHeight, handlePaint)

        val gripWidth = collapsedGripWidth + extraGripWidthWhenExpanded * curHeightScale
        val gripWidthHalf = gripWidth / 2
        val gripHeightMargin = collapsedGripHeightMargin + extraGripHeightMarginWhenExpanded * curHeightScale

        // Center each grip horizontally inside its handle, with a margin at the top and bottom.
        val gripLeft = leftHandleX + handleWidth / 2 - gripWidthHalf
        val gripTop = gripHeightMargin
        val gripRight = gripLeft + gripWidth
        val gripBottom = curHeight - gripHeightMargin
        canvas.drawRoundRect(gripLeft, gripTop, gripRight, gripBottom, gripWidthHalf, gripWidthHalf, gripPaint)

        val gripLeftRight = rightLineStart + handleWidth / 2 - gripWidthHalf
        val gripRightRight = gripLeftRight + gripWidth
        canvas.drawRoundRect(gripLeftRight, gripTop, gripRightRight, gripBottom, gripWidthHalf, gripWidthHalf, gripPaint)

        // Dim the regions outside the trim window.
        drawDimmingAreas(canvas, leftHandleX, rightLineEnd, trimmerWidth, curHeight)
    }

    fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchTime = SystemClock.uptimeMillis()
                curDragMode = getDragModeFromMotionEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                if (curDragMode == DragMode.LEFT_HANDLE || curDragMode == DragMode.RIGHT_HANDLE) {
                    // This must run before curDragMode is reset below, because the playback start
                    // depends on which handle was dragged.
                    tellClientToStartPlayback()
                } else {
                    val pressDuration = SystemClock.uptimeMillis() - initialTouchTime
                    if (pressDuration > clickTime) {
                        // Press was too long to count as a click.
                        tellClientToStartPlayback()
                    } else {
                        // Click the point in time to pull its time. If out of bounds, snap to the closest handle.
                        var newSeekToTime = getTimeFromXPixel(event.x)
                        if (newSeekToTime < leftHandleTime) {
                            newSeekToTime = leftHandleTime
                        } else if (newSeekToTime > rightHandleTime) {
                            // A tap past the right handle seeks to the end preview time, not to
                            // the right handle itself.
                            newSeekToTime = endTrimPreviewTime
                        }
                        curPlaybackTime = newSeekToTime
                        clientHolder?.trimmerClient?.startPlaybackAtTime(newSeekToTime, leftHandleTime, rightHandleTime)
                        trimmerHolder?.trimmerView?.postInvalidateOnAnimation()
                    }
                }

                curDragMode = DragMode.NONE
            }
            MotionEvent.ACTION_MOVE -> {
                // The delta is taken from the previous event's x. Example: width 1000 px and a
                // 20000 ms video, so a 10 px move is 200 ms.
                val dxTime = getTimeFromXPixel(event.x - lastMotionEventX)
                when (curDragMode) {
                    DragMode.LEFT_HANDLE -> moveLeftHandleByTime(dxTime)
                    DragMode.RIGHT_HANDLE -> moveRightHandleByTime(dxTime)
                    DragMode.TRIMMING_SECTION -> offsetHandlesByTime(dxTime)
                    else -> {
                    }
                }
            }
        }

        // Stored for every action, so ACTION_DOWN sets the starting point for the first move
        // delta.
        lastMotionEventX = event.x
        lastMotionEventY = event.y
    }

    private fun getDragModeFromMotionEvent(event: MotionEvent): DragMode {
        val leftHandleX = getXPixelFromTime(leftHandleTime)
        val rightHandleX = getXPixelFromTime(rightHandleTime)
        val touchX = event.x

        // Only allow handle/trim movement within the same render area (bigger than the drawn area)
        // to make touch a little easier.
        return if (touchX < leftHandleX - handleTouchSize || touchX > rightHandleX + handleTouchSize) {
            DragMode.NONE
        } else if (touchX >= leftHandleX - handleTouchSize && touchX <= leftHandleX + handleTouchSize) {
            if (touchX >= rightHandleX) DragMode.RIGHT_HANDLE else DragMode.LEFT_HANDLE
        } else if (touchX >= rightHandleX - handleTouchSize && touchX <= rightHandleX + handleTouchSize) {
            if (touchX <= leftHandleX) DragMode.LEFT_HANDLE else DragMode.RIGHT_HANDLE
        } else {
            DragMode.TRIMMING_SECTION
        }
    }

    /**
     * Moving one handle can call the other handle's move method, or this one again, to keep the
     * window between minFileTrimSize and maxFileTrimSize. Nested calls each report a still frame;
     * the outermost call reports last.
     */
    private fun moveLeftHandleByTime(timeDiff: Long) {
        leftHandleTime += timeDiff
        if (leftHandleTime < 0) {
            leftHandleTime = 0
        }

        // Ensure the trim time is not below the minimum or above the maximum size.
        var totalTrimTime = totalTrimTime
        if (totalTrimTime > maxFileTrimSize) {
            // There is an extra amount. Move the right trim to account for that trim.
            moveRightHandleByTime((totalTrimTime - maxFileTrimSize) * -1)
        } else if (totalTrimTime < minFileTrimSize) {
            // The window got shorter than the minimum, so the left handle is pushed back left by
            // the missing amount.
            moveLeftHandleByTime((minFileTrimSize - totalTrimTime) * -1)
        }

        trimmerHolder?.trimmerView?.postInvalidateOnAnimation()

        clientHolder?.trimmerClient?.showStillFrameAtTime(leftHandleTime, leftHandleTime, rightHandleTime)
    }

    private fun moveRightHandleByTime(timeDiff: Long) {
        rightHandleTime += timeDiff
        // Only the end is clamped here; a window that is too short is fixed by moving this handle
        // further right.
        if (rightHandleTime > videoDurationMillis) {
            rightHandleTime = videoDurationMillis
        }

        // Ensure the trim time is not below the minimum or above the maximum size.
        var totalTrimTime = totalTrimTime
        if (totalTrimTime > maxFileTrimSize) {
            // There is an extra amount. Move the left trim to account for that trim.
            moveLeftHandleByTime(totalTrimTime - maxFileTrimSize)
        } else if (totalTrimTime < minFileTrimSize) {
            moveRightHandleByTime(minFileTrimSize - totalTrimTime)
        }

        trimmerHolder?.trimmerView?.postInvalidateOnAnimation()

        clientHolder?.trimmerClient?.showStillFrameAtTime(rightHandleTime, leftHandleTime, rightHandleTime)
    }

    /**
     * The window length never changes. If it crosses an end, both handles shift back together.
     * Example: left -300, right 4700 becomes 0 and 5000.
     */
    private fun offsetHandlesByTime(timeOffset: Long) {
        // Offset the left line and right line equally.
        leftHandleTime += timeOffset
        rightHandleTime += timeOffset

        // Cap to ends, if needed
        if (leftHandleTime < 0) {
            val newOffset = Math.abs(leftHandleTime)
            leftHandleTime += newOffset
            rightHandleTime += newOffset
        }

        if (rightHandleTime > videoDurationMillis) {
            val newOffset = rightHandleTime - videoDurationMillis
            leftHandleTime -= newOffset
            rightHandleTime -= newOffset
        }

        trimmerHolder?.trimmerView?.postInvalidateOnAnimation()

        clientHolder?.trimmerClient?.showStillFrameAtTime(leftHandleTime, leftHandleTime, rightHandleTime)
    }

    private fun tellClientToStartPlayback() {
        // After dragging the right handle, preview the end of the trim window; otherwise start at
        // the left handle.
        val playbackStart = if (curDragMode == DragMode.RIGHT_HANDLE) endTrimPreviewTime else leftHandleTime
        clientHolder?.trimmerClient?.startPlaybackAtTime(playbackStart, leftHandleTime, rightHandleTime)
        // The left handle time is passed on, but the view only schedules a redraw with it.
        trimmerHolder?.trimmerView?.generatePauseFrame(leftHandleTime)
    }

    private fun drawPlaybackTimeIndicator(canvas: Canvas, curHeight: Float, curHeightScale: Float) {
        val playbackLineXStart = getXPixelFromTime(curPlaybackTime)
        val playbackLineXEnd = playbackLineXStart + collapsedGripWidth + extraGripWidthWhenExpanded * curHeightScale
        canvas.drawRect(playbackLineXStart, 0f, playbackLineXEnd, curHeight, playbackTimeIndicatorPaint)
    }

    private fun drawDimmingAreas(canvas: Canvas, leftHandleLeft: Float, rightHandleRight: Float,
                                 curWidth: Float, curHeight: Float) {
        // Dim the area before the left handle unless it is at the start of the video.
        if (leftHandleTime != 0L) {
            canvas.drawRect(0f, 0f, leftHandleLeft, curHeight, dimmingPaint)
        }

        // Dim the area after the right handle unless it is at the end of the video.
        if (rightHandleTime != videoDurationMillis) {
            canvas.drawRect(rightHandleRight, 0f, curWidth, curHeight, dimmingPaint)
        }
    }

    /**
     * Falls back to a width of 1 when there is no view. Example: width 1000, video 20000, x 250
     * gives 5000 ms.
     */
    private fun getTimeFromXPixel(xPixel: Float): Long {
        @Suppress("CascadeIf")
        val viewWidth = if (trimmerHolder?.trimmerView?.width == null) 1 else trimmerHolder?.trimmerView?.width
        return (videoDurationMillis * (xPixel / viewWidth!!)).roundToLong()
    }

    /**
     * Inverse of getTimeFromXPixel: 5000 ms of a 20000 ms video on a 1000 px view gives 250 px.
     */
    private fun getXPixelFromTime(timeMillis: Long): Float {
        val curTimePercent = timeMillis.toFloat() / videoDurationMillis
        @Suppress("CascadeIf")
        val viewWidth = if (trimmerHolder?.trimmerView?.width == null) 1 else trimmerHolder?.trimmerView?.width

        return viewWidth!!.toFloat() * curTimePercent
    }
}
