/*
 * Maps Android configuration orientation codes to a three-value enum whose string form is the
 * lowercase constant name, such as "portrait".
 */
package ai.brireno.medialabads2.analytics

import android.content.res.Configuration
import java.util.Locale

internal enum class ScreenOrientation {
    UNKNOWN,
    PORTRAIT,
    LANDSCAPE;

    override fun toString(): String {
        return super.toString().lowercase(Locale.US)
    }

    companion object {
        /**
         * Any code other than the portrait and landscape constants, including
         * ORIENTATION_UNDEFINED, becomes UNKNOWN.
         */
        internal fun fromAndroidOrientation(value: Int): ScreenOrientation {
            return when (value) {
                Configuration.ORIENTATION_PORTRAIT -> PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> LANDSCAPE
                else -> UNKNOWN
            }
        }
    }
}
