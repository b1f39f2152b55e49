/*
 * Opens the SDK's preferences file, private to the app, under the fixed name below, so every call
 * reaches the same file.
 */
package ai.brireno.medialabads2.cmp

import android.content.Context
import android.content.SharedPreferences

/**
 * The ads SDK's own preferences file.
 */
class SharedPreferencesProvider {
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        const val PREFERENCES_NAME = "ai.brireno.medialabads2"
    }
}
