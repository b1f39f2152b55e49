package ai.brireno.medialabanalytics

import android.content.SharedPreferences
import androidx.annotation.RestrictTo
import java.util.UUID

/**
 * The anonymous id under which this install's events are sent: made once, then kept.
 */
@RestrictTo
internal class UidPreferences(private val sharedPreferences: SharedPreferences) {
    val uid: String
        @Synchronized get() = sharedPreferences.getString(KEY_UID, null)
            ?: UUID.randomUUID().toString().also { sharedPreferences.edit().putString(KEY_UID, it).apply() }

    private companion object {
        const val KEY_UID = "uid"
    }
}
