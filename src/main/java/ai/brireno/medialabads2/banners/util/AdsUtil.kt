/*
 * Converts a banner view's adaptive height from dp to pixels for the current screen density and
 * writes the result back through its layout params.
 */
package ai.brireno.medialabads2.banners.util

import ai.brireno.medialabads2.banners.BrireNoAdView
import android.util.TypedValue
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object AdsUtil {

    // -----------------------------------------------------------------------------------------------------------------
    // static
    // -----------------------------------------------------------------------------------------------------------------
    /**
     * Sets the view's height to its adaptive height, converted from dp to pixels.
     */
    @JvmStatic
    fun BrireNoAdView.setAdaptiveHeight() {
        val layoutParams = layoutParams
        // For example, 50 dp at a density of 2.0 gives 100 px, and fractional results are rounded
        // to the nearest pixel.
        layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            getAdaptiveHeightDp(),
            context.resources.displayMetrics
        ).roundToInt()
        // Reassigning the params makes the view apply the new height.
        this.layoutParams = layoutParams
    }
}
