package ai.brireno.medialabads2.banners.internal

import android.app.Activity
import kotlin.math.max
import kotlin.math.min

/**
 * The height of an adaptive banner for the width of the activity's screen: a fixed share of the
 * width, kept between the standard banner height and the largest anchored height.
 */
internal class AdaptiveHeightProvider {
    fun getHeightDp(activity: Activity): Float {
        val metrics = activity.resources.displayMetrics
        val widthDp = metrics.widthPixels / metrics.density
        return max(MIN_HEIGHT_DP, min(MAX_HEIGHT_DP, widthDp * WIDTH_SHARE))
    }

    companion object {
        private const val MIN_HEIGHT_DP = 50f
        private const val MAX_HEIGHT_DP = 90f
        private const val WIDTH_SHARE = 0.15f
    }
}
