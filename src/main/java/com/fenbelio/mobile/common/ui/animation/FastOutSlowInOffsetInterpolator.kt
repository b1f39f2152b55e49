package com.fenbelio.mobile.common.ui.animation

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.fenbelio.mobile.util.CrashlyticsUtils
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * A version of [FastOutSlowInInterpolator] that allows for a starting and ending offset, so the
 * interpolation runs only for the period of time in the middle.
 *
 * The animated value stays at its start for [startOffset] before the [FastOutSlowInInterpolator]
 * interpolation begins, and reaches its end [endOffset] before the animation is over.
 *
 * As another example: Specifying an offset of 0 for both offsets, results in the default behavior.
 *
 * @param animationDuration total duration for the animation.
 * @param startOffset offset duration from the start time for the animation to start.
 * @param endOffset offset duration from the end time for ending the animation.
 */
class FastOutSlowInOffsetInterpolator(
    private val animationDuration: Long,
    private val startOffset: Long = 0,
    private val endOffset: Long = 0
) : FastOutSlowInInterpolator() {

    /**
     * The time left for the curve. For example, 1000 ms with a 200 ms start offset and a 100 ms
     * end offset leaves 700 ms.
     */
    private val offsetAnimDuration: Long = animationDuration - startOffset - endOffset

    init {
        // A negative span is only reported here and construction still goes on, so production
        // builds keep running with it.
        if (offsetAnimDuration < 0) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                RuntimeException(
                    javaClass.simpleName +
                        ": Sum of offsets must be less than total animation duration"
                )
            )
        }
    }

    override fun getInterpolation(input: Float): Float {
        // Turns the 0..1 input into elapsed milliseconds. An input of 0.5 over 1000 ms gives 500.
        val computedAnimDuration = (animationDuration * input).roundToLong()

        if (computedAnimDuration < startOffset) {
            return super.getInterpolation(0f)
        }

        // Rescales the elapsed time to the middle span: (500 - 200) / 700 ≈ 0.43. From 900 ms on
        // the ratio reaches 1, and min keeps it there through the end offset.
        return super.getInterpolation(
            min(
                1f,
                (computedAnimDuration - startOffset).toFloat() / offsetAnimDuration
            )
        )
    }
}
