package ai.brireno.medialabads2.ui.sdk.options

import android.content.SharedPreferences

/**
 * Switches the SDK's developer mode, which the ad views read from (and listen to in) the SDK's
 * shared preferences.
 */
internal class DebugOptionsDelegate(private val sharedPreferences: SharedPreferences) {
    fun setAdViewDevModeEnable(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_DEV_MODE, enabled).apply()
    }

    companion object {
        internal const val KEY_DEV_MODE = "ai.brireno.dev_mode"
    }
}
