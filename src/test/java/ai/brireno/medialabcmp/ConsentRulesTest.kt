/*
 * Tests vendor permission and the ad-page bridge without the consent screen, by setting their
 * state directly. managerWith builds a ConsentManager holding a stored vendor string and a fetched
 * requirement set, and tcfAllowing builds IAB v1 consent strings for it. The bridge is tested
 * through the default shared preferences under the IAB key names, and its answer is read back from
 * the JavaScript it evaluates.
 */
package ai.brireno.medialabcmp

import ai.brireno.medialabanalytics.BrireNoAnalytics
import ai.brireno.medialabcmp.model.ConsentFetchResponse
import android.preference.PreferenceManager
import android.webkit.WebView
import com.iab.gdpr.consent.VendorConsentEncoder
import com.iab.gdpr.consent.implementation.v1.VendorConsentBuilder
import java.time.Instant
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the consent screen's result rests on: who is allowed, and what the ad pages are told. */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class ConsentRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Purpose 1 and the given vendors are set, with max vendor id 10 and bit-field encoding; the
     * dates and CMP fields are fixed so equal inputs give equal strings.
     */
    private fun tcfAllowing(vararg vendors: Int): String = VendorConsentEncoder.toBase64String(
        VendorConsentBuilder()
            .withConsentRecordCreatedOn(Instant.ofEpochSecond(1_600_000_000))
            .withConsentRecordLastUpdatedOn(Instant.ofEpochSecond(1_600_000_000))
            .withCmpID(10).withCmpVersion(1).withConsentScreenID(1).withConsentLanguage("EN")
            .withVendorListVersion(1).withAllowedPurposeIds(setOf(1))
            .withMaxVendorId(10).withVendorEncodingType(0).withBitField(vendors.toSet())
            .build()
    )

    /**
     * The fields are set straight on a new instance, so the singleton and any server fetch stay
     * out of the test.
     */
    private fun managerWith(requirementSet: Int, storedVendors: String): ConsentManager =
        ConsentManager().apply {
            analytics = BrireNoAnalytics.getInstance()
            consentStorage = ConsentStorage(app).apply { setVendorConsents(storedVendors) }
            consentFetchResponse = ConsentFetchResponse(false, null, null, requirementSet)
        }

    @Test
    fun underGdprOnlyTheVendorsGivenConsentAreAllowed() {
        // Worked example: vendors 3 and 10 with max vendor id 10 give ten characters, one per id
        // from 1 to 10, with 1 in the third and tenth.
        val (_, vendors) = ConsentStringParser().processConsentString(tcfAllowing(3, 10))
        assertEquals("0010000001", vendors)
        val manager = managerWith(requirementSet = 1, storedVendors = vendors)

        assertTrue(manager.isVendorAllowed(3))
        assertTrue(manager.isVendorAllowed(10))
        assertFalse(manager.isVendorAllowed(4))
        assertFalse(manager.isVendorAllowed(0))
        // Ids 0 and 11 lie outside 1..10 and are answered false rather than throwing.
        assertFalse(manager.isVendorAllowed(11))
    }

    @Test
    fun withoutAConsentRequirementEveryVendorIsAllowed() {
        // Requirement set 0 allows every vendor even with an empty stored string.
        val manager = managerWith(requirementSet = 0, storedVendors = "")

        assertTrue(manager.isVendorAllowed(77))
    }

    @Test
    fun askingBeforeTheStatusIsKnownFails() {
        // A null fetch response means the status is not known yet; both queries then throw
        // IllegalStateException.
        val manager = managerWith(requirementSet = 1, storedVendors = "").apply { consentFetchResponse = null }

        assertThrows(IllegalStateException::class.java) { manager.isVendorAllowed(1) }
        assertThrows(IllegalStateException::class.java) { manager.shouldRequestConsent() }
    }

    @Test
    fun anAdPageAskingForVendorConsentsIsAnsweredFromTheStoredConsent() {
        // The bridge reads the consent from the default shared preferences under these IAB key
        // names; commit writes them synchronously before the bridge is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("IABConsent_ConsentString", tcfAllowing(3))
            .putString("IABConsent_SubjectToGDPR", "1")
            .commit()
        val webView = WebView(app)
        val bridge = CmpJSBridge(app, webView).apply { analytics = BrireNoAnalytics.getInstance() }

        assertTrue(bridge.handleCmpCommand("mlcmp://getVendorConsents?param=%5B3%2C4%5D&callId=7"))
        assertFalse(bridge.handleCmpCommand("https://ads.test/page"))

        // The answer arrives as cmpBridge.setReturnData(json, true, "7"); stripping the fixed
        // prefix and suffix leaves the JSON object.
        val js = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(js.startsWith("cmpBridge.setReturnData(") && js.endsWith(", true, \"7\");"))
        val answer = JSONObject(js.removePrefix("cmpBridge.setReturnData(").removeSuffix(", true, \"7\");"))
        assertTrue(answer.getBoolean("gdprApplies"))
        assertTrue(answer.getJSONObject("vendorConsents").getBoolean("3"))
        // Vendor 4 was asked for but is not in the stored string, so it is answered false; purpose
        // 1 is true from setOf(1) in tcfAllowing.
        assertFalse(answer.getJSONObject("vendorConsents").getBoolean("4"))
        assertTrue(answer.getJSONObject("purposeConsents").getBoolean("1"))
    }
}
