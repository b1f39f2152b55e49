package ai.brireno.medialabcmp

import ai.brireno.medialabcmp.model.ParsedConsent
import androidx.annotation.RestrictTo
import com.iab.gdpr.Purpose
import com.iab.gdpr.consent.VendorConsentDecoder

/**
 * Turns a TCF v1 consent string into the IAB parsed forms: one '1' or '0' per purpose and per
 * vendor, the first character for id 1.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ConsentStringParser {
    internal fun processConsentString(consentString: String): ParsedConsent {
        val consent = VendorConsentDecoder.fromBase64String(consentString)
        val purposeCount = Purpose.values().count { it.id > 0 }
        val purposes = (1..purposeCount).joinToString("") { if (consent.isPurposeAllowed(it)) "1" else "0" }
        val vendors = (1..consent.maxVendorId).joinToString("") { if (consent.isVendorAllowed(it)) "1" else "0" }
        return ParsedConsent(purposes, vendors)
    }
}
