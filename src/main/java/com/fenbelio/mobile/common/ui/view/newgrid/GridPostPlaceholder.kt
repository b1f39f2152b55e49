/*
 * Placeholder tiles report a desired height and whether they span the full width. The default
 * generateNewHeight picks a random pixel height between dp bounds chosen by that flag.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import com.fenbelio.mobile.common.kotlin.fromDpToPx

import kotlin.math.roundToInt
import kotlin.random.Random

private const val MIN_HEIGHT_FULL_WIDTH_DP = 320f
private const val MIN_HEIGHT_DP = 120f

private const val MAX_HEIGHT_FULL_WIDTH_DP = 480f
private const val MAX_HEIGHT_DP = 400f

interface GridPostPlaceholder {

    fun generateNewHeight(): Int {
        val minHeight: Int = if (isFullWidthPlaceholder) {
            MIN_HEIGHT_FULL_WIDTH_DP.fromDpToPx().roundToInt()
        } else {
            MIN_HEIGHT_DP.fromDpToPx().roundToInt()
        }

        val maxHeight: Int = if (isFullWidthPlaceholder) {
            MAX_HEIGHT_FULL_WIDTH_DP.fromDpToPx().roundToInt()
        } else {
            MAX_HEIGHT_DP.fromDpToPx().roundToInt()
        }

        // The upper bound is exclusive, so at 1 px per dp a full-width tile gets 320 to 479.
        return Random.nextInt(minHeight, maxHeight)
    }

    val desiredHeight: Int

    val isFullWidthPlaceholder: Boolean

}
