package ai.brireno.medialabads2.data

import android.content.Context
import android.util.TypedValue
import kotlin.math.round as rint

enum class AdSize(val widthDp: Int, val heightDp: Int) {
    UNKNOWN(-1, -1),
    BANNER(320, 50),
    MEDIUM_RECTANGLE(300, 250),
    INTERSTITIAL(1, 1),
    REWARDED(1, 1),
    VIDEO(-1, -1);

    /**
     * The size as "WIDTHxHEIGHT", e.g. "320x50"
     */
    private val label: String = "${widthDp}x${heightDp}"

    /**
     * rint rounds half to even. For example, 50dp at density 2.625 is 131.25, giving 131. UNKNOWN
     * and VIDEO give a negative result.
     */
    fun getHeightPx(context: Context): Int =
        rint(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                heightDp.toFloat(),
                context.resources.displayMetrics
            )
        ).toInt()

    fun getWidthPx(context: Context): Int =
        rint(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                widthDp.toFloat(),
                context.resources.displayMetrics
            )
        ).toInt()


    companion object {
        /**
         * Convert a list of [String] that represent dimensions of an ad into an [AdSize]
         * @param sizes A list of the dimensions of the ad e.g. "300x250", "320x568"
         * @return The first [AdSize] whose label matches one of the given sizes, or [INTERSTITIAL]
         */
        internal fun fromStringSizes(sizes: List<String>?): AdSize {
            // Declaration order decides the match, not the order of sizes: given "300x250" and
            // "320x50", BANNER is returned. Null, empty or unmatched input yields INTERSTITIAL.
            // "1x1" always matches INTERSTITIAL, never REWARDED, and "-1x-1" matches UNKNOWN,
            // never VIDEO.
            for (k in values()) {
                sizes?.forEach {
                    if (it == k.label) {
                        return k
                    }
                }
            }

            // Default to interstitial
            return INTERSTITIAL
        }
    }
}
