/*
 * Stores consent values in the app's default shared preferences under fixed IAB keys, one key per
 * setter. Each write uses apply(), which updates the in-memory values at once and saves to disk
 * later, so a getter called right after sees the new value.
 */
package ai.brireno.medialabcmp

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.annotation.RestrictTo

/**
 * Keeps the consent in the default shared preferences under the IAB consent keys, where
 * [CmpJSBridge] and the ad SDKs read it.
 */
@Suppress("DEPRECATION")
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ConsentStorage(context: Context) {
    /**
     * Readers elsewhere look these keys up by name, so renaming one hides the value from them.
     */
    companion object {
        private const val KEY_CMP_PRESENT = "IABConsent_CMPPresent"
        private const val KEY_SUBJECT_TO_GDPR = "IABConsent_SubjectToGDPR"
        private const val KEY_CONSENT_STRING = "IABConsent_ConsentString"
        private const val KEY_PURPOSE_CONSENTS = "IABConsent_ParsedPurposeConsents"
        private const val KEY_VENDOR_CONSENTS = "IABConsent_ParsedVendorConsents"
    }

    /**
     * The app-wide default file, shared with any other code that reads default preferences.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun setCmpPresent(present: Boolean) {
        preferences.edit().putBoolean(KEY_CMP_PRESENT, present).apply()
    }

    /**
     * A missing key and a stored null both come back as an empty string.
     */
    fun getSubjectToGdpr(): String = preferences.getString(KEY_SUBJECT_TO_GDPR, null) ?: ""

    fun setSubjectToGdpr(value: String) {
        preferences.edit().putString(KEY_SUBJECT_TO_GDPR, value).apply()
    }

    fun setConsentString(consentString: String) {
        preferences.edit().putString(KEY_CONSENT_STRING, consentString).apply()
    }

    fun setPurposeConsents(purposes: String) {
        preferences.edit().putString(KEY_PURPOSE_CONSENTS, purposes).apply()
    }

    /**
     * Empty when no vendor consents are stored; otherwise one character per vendor id.
     */
    fun getVendorConsents(): String = preferences.getString(KEY_VENDOR_CONSENTS, null) ?: ""

    fun setVendorConsents(vendors: String) {
        preferences.edit().putString(KEY_VENDOR_CONSENTS, vendors).apply()
    }
}
