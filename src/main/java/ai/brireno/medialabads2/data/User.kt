package ai.brireno.medialabads2.data

import android.content.SharedPreferences
import java.util.UUID

/**
 * What the SDK knows of the user. The install's uid is made on first read and kept in the SDK's
 * preferences; the publisher's values live for the session.
 */
open class User(private val sharedPreferences: SharedPreferences) {
    open var uid: String?
        @Synchronized get() = sharedPreferences.getString(KEY_UID, null)
            ?: UUID.randomUUID().toString().also { uid = it }
        set(value) {
            sharedPreferences.edit().putString(KEY_UID, value).apply()
        }

    var publisherUid: String? = null
    var email: String? = null
    var phone: String? = null
    var gender: UserGender = UserGender.UNKNOWN
    var age: Int? = null

    companion object {
        const val KEY_UID = "ai.brireno.medialabads2.uid"
    }
}
