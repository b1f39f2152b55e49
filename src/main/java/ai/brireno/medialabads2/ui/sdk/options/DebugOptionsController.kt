package ai.brireno.medialabads2.ui.sdk.options

import android.content.SharedPreferences

/**
 * Reads the SDK's developer options, which the debug screens and the ad views' developer-mode
 * gesture store (through DebugOptionsDelegate) in the SDK's shared preferences.
 */
internal class DebugOptionsController(private val sharedPreferences: SharedPreferences) {
    val isDevModeEnabled: Boolean
        get() = sharedPreferences.getBoolean(DebugOptionsDelegate.KEY_DEV_MODE, false)
}
