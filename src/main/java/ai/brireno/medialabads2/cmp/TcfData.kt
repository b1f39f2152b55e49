package ai.brireno.medialabads2.cmp

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The IAB TCF v2 consent data that the consent platform stores in the default preferences,
 * read each time it is asked for.
 */
open class TcfData(context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    open val consentString: String?
        get() = preferences.getString(KEY_TC_STRING, null)

    /** GDPR when the platform says it applies, NONE when it says not, UNKNOWN before it says. */
    open val requirementSet: RequirementSet
        get() = RequirementSet.fromInt(preferences.getInt(KEY_GDPR_APPLIES, RequirementSet.UNKNOWN.value))

    /** The vendor consents are a string of '0'/'1', the first character standing for vendor 1. */
    open fun isVendorAllowed(vendorId: Int): Boolean {
        val consents = preferences.getString(KEY_VENDOR_CONSENTS, null) ?: return false
        return vendorId in 1..consents.length && consents[vendorId - 1] == '1'
    }

    companion object {
        const val KEY_TC_STRING = "IABTCF_TCString"
        const val KEY_GDPR_APPLIES = "IABTCF_gdprApplies"
        const val KEY_VENDOR_CONSENTS = "IABTCF_VendorConsents"
    }
}
