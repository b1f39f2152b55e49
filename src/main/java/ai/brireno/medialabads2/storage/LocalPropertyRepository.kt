/*
 * Keeps the two properties in SharedPreferences under fixed keys; reads give 0 or null while
 * nothing is stored.
 */
package ai.brireno.medialabads2.storage

import android.content.SharedPreferences

/**
 * PropertyRepository kept in the SDK's preferences.
 */
class LocalPropertyRepository(
    private val sharedPreferences: SharedPreferences,
) : PropertyRepository {
    override var adFreeUntilMillis: Long
        get() = sharedPreferences.getLong(KEY_AD_FREE_UNTIL, 0L)
        set(value) {
            // apply writes to disk in the background, but the getter sees the new value at once.
            sharedPreferences.edit().putLong(KEY_AD_FREE_UNTIL, value).apply()
        }

    override var ttdUid: String?
        get() = sharedPreferences.getString(KEY_TTD_UID, null)
        set(value) {
            // SharedPreferences treats a null string as removing the key.
            sharedPreferences.edit().putString(KEY_TTD_UID, value).apply()
        }

    companion object {
        const val KEY_AD_FREE_UNTIL = "ai.brireno.medialabads2.ad_free_until"
        const val KEY_TTD_UID = "ai.brireno.medialabads2.ttd_uid"
    }
}
