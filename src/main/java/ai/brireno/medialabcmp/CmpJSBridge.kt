package ai.brireno.medialabcmp

import ai.brireno.medialabanalytics.BrireNoAnalytics
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.webkit.WebView
import com.iab.gdpr.Purpose
import com.iab.gdpr.consent.VendorConsent
import com.iab.gdpr.consent.VendorConsentDecoder
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

/**
 * The WebView is held only weakly, and the context is used only to open the default
 * SharedPreferences.
 */
class CmpJSBridge(context: Context, webView: WebView) {
    companion object {
        private const val TAG = "CmpJSBridge"
        /**
         * Both keys are read fresh on each command; the bridge itself never writes them.
         */
        private const val KEY_CONSENT_STRING = "IABConsent_ConsentString"
        private const val KEY_SUBJECT_TO_GDPR = "IABConsent_SubjectToGDPR"
        const val CMP_SCHEME = "mlcmp"
        /**
         * Matches the "param" query name used by the script's executeNativeCall.
         */
        private const val CMP_PARAM_KEY = "param"
    }

    /**
     * commandName is compared with the URL host. Commands without a branch in handleCmpCommand get
     * a reply with success false.
     */
    enum class CmpCommand(val commandName: String) {
        PING("ping"),
        GET_VENDOR_CONSENTS("getVendorConsents"),
        GET_CONSENT_DATA("getConsentData"),
        GET_PUBLISHER_CONSENTS("getPublisherConsents"),
        GET_VENDOR_LIST("getVendorList"),
        UNSPECIFIED("unspecified");


        /**
         * Returns the wire name, which is also the value reported in analytics events.
         */
        override fun toString(): String {
            return commandName
        }

        companion object {
            fun fromString(value: String?): CmpCommand {
                return values().find { it.commandName == value } ?: UNSPECIFIED
            }
        }
    }

    /**
     * Once the WebView is collected, replies are silently dropped by injectJavaScript.
     */
    private val webViewRef: WeakReference<WebView> = WeakReference(webView)

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Must be set before handleCmpCommand handles its first mlcmp URL, or the first trackEvent
     * call throws.
     */
    internal lateinit var analytics: BrireNoAnalytics

    /**
     * Keys are purpose ids as strings with a boolean value; purposes with a negative id are left
     * out.
     */
    private fun getPurposeConsentsJson(vendorConsent: VendorConsent): JSONObject {
        return JSONObject().apply {
            Purpose.values().forEach { purpose ->
                if (purpose.id >= 0) {
                    put(purpose.id.toString(), vendorConsent.isPurposeAllowed(purpose.id))
                }
            }
        }
    }

    private fun getConsentDataResponseJson(requestedConsentVersion: String?): JSONObject {
        val consentString = sharedPreferences.getString(KEY_CONSENT_STRING, null)
        var consent: VendorConsent? = null
        if (!consentString.isNullOrEmpty()) {
            try {
                consent = VendorConsentDecoder.fromBase64String(consentString)
            } catch (e: Throwable) {
                Log.e(TAG, "CMP Consent String Parse Error")
                analytics.trackEvent("CMP Consent String Parse Error", Pair("extra", e.toString()))
            }
        }
        // With no decodable consent this is the string "null", because toString on a null receiver
        // gives "null".
        val currentConsentVersion = consent?.version.toString()
        return JSONObject().apply {
            // A requested version of "1" matches consent that decodes to version 1, and "2" does
            // not. The literal "null" is accepted like an absent request.
            if (requestedConsentVersion == null || requestedConsentVersion == "null" || requestedConsentVersion == currentConsentVersion) {
                put("consentData", consentString)
            } else {
                // The cast selects the put(String, Object) overload, which for a null value leaves
                // the consentData key out.
                put("consentData", null as String?)
                analytics.trackEvent("CMP Consent Version Unavailable", Pair("extra", requestedConsentVersion))
            }
            put("hasGlobalScope", true)
            put("gdprApplies", isUserSubjectToGdpr())
        }
    }

    private fun getVendorConsentsMetaDataJson(vendorConsent: VendorConsent): JSONObject {
        return JSONObject().apply {
            put("cookieVersion", 1)
            // Dates are sent with their default toString form, not a fixed date format.
            put("created", vendorConsent.consentRecordCreated.toString())
            put("lastUpdated", vendorConsent.consentRecordLastUpdated.toString())
            put("cmpId", vendorConsent.cmpId)
            put("cmpVersion", vendorConsent.cmpVersion)
            put("consentScreen", vendorConsent.consentScreen)
            put("vendorListVersion", vendorConsent.vendorListVersion)
        }
    }

    /**
     * Accepts ids such as "[1, 5]" or "1,5": one leading and one trailing bracket are stripped,
     * then the text is split on commas and trimmed, giving {"1":..,"5":..}. A null or empty list
     * means every vendor from 1 to maxVendorId. Returns null only when vendorConsent is null.
     */
    private fun getVendorConsentsJson(vendorIds: String?, vendorConsent: VendorConsent?): JSONObject? {
        val vendorIdsArray = if (vendorIds.isNullOrEmpty().not()) {
            var publisherConsentsStripped: String = vendorIds
            if (publisherConsentsStripped.startsWith("[")) {
                publisherConsentsStripped = publisherConsentsStripped.substring(1)
            }
            if (publisherConsentsStripped.endsWith("]")) {
                publisherConsentsStripped = publisherConsentsStripped.substring(0, publisherConsentsStripped.length - 1)
            }
            publisherConsentsStripped.split(",").map {
                it.trim()
            }.toTypedArray()
        } else {
            BrireNoLog.v(TAG, "No vendor index passed")
            null
        }
        val result = if (vendorConsent != null) {
            JSONObject().apply {
                // "[]" strips to "", which splits into one empty entry. That entry fails toInt and
                // is only tracked, so the result is an empty object rather than the full vendor
                // list.
                if (vendorIdsArray?.isNotEmpty() == true) {
                    vendorIdsArray.forEach {
                        try {
                            put(it, vendorConsent.isVendorAllowed(it.toInt()))
                        } catch (e: NumberFormatException) {
                            Log.e(TAG, "NumberFormatException: $e")
                            analytics.trackEvent("CMP Param Parse Error")
                        }
                    }
                } else {
                    val maxVendorId = vendorConsent.maxVendorId
                    // With maxVendorId 0 the range is empty and the object has no keys.
                    for (vendorId in 1..maxVendorId) {
                        put(vendorId.toString(), vendorConsent.isVendorAllowed(vendorId))
                    }
                }
                BrireNoLog.v(TAG, "vendorConsents: $this")
            }
        } else {
            null
        }
        return result
    }

    private fun getVendorConsentsResponseJson(vendorIds: String?): JSONObject {
        val consentString = sharedPreferences.getString(KEY_CONSENT_STRING, null)
        var consent: VendorConsent? = null
        if (!consentString.isNullOrEmpty()) {
            try {
                consent = VendorConsentDecoder.fromBase64String(consentString)
            } catch (e: Throwable) {
                Log.e(TAG, "CMP Consent String Parse Error")
                analytics.trackEvent("CMP Consent String Parse Error", Pair("extra", e.toString()))
            }
        }

        return JSONObject().apply {
            put("gdprApplies", isUserSubjectToGdpr())
            put("hasGlobalScope", true)
            // Without decodable consent the reply carries only gdprApplies and hasGlobalScope.
            if (consent != null) {
                val metadata = getVendorConsentsMetaDataJson(consent)
                // The metadata JSON is sent as URL-safe Base64 of its UTF-8 bytes, not as a nested
                // object.
                put("metadata", Base64.encode(metadata.toString().toByteArray(Charsets.UTF_8), Base64.URL_SAFE).toString(Charsets.UTF_8))
                put("purposeConsents", getPurposeConsentsJson(consent))
                put("vendorConsents", getVendorConsentsJson(vendorIds, consent))
            }
        }
    }

    private fun injectJavaScript(js: String) {
        val webView = webViewRef.get() ?: return
        if (!js.isEmpty()) {
            BrireNoLog.v(TAG, "evaluating js: $js")
            // The evaluation result is ignored, so failures inside the script are not seen here.
            webView.evaluateJavascript(js) {}
        }
    }

    private fun isUserSubjectToGdpr(): Boolean {
        // Only the stored string "1" counts as true; a missing key defaults to "-1" and gives
        // false, as does "0".
        return "1" == sharedPreferences.getString(KEY_SUBJECT_TO_GDPR, "-1")
    }

    /**
     * Returns true for any URL with the mlcmp scheme, even when no reply is sent, and false for
     * every other scheme.
     */
    fun handleCmpCommand(url: String): Boolean {
        val uri = Uri.parse(url)
        if (CMP_SCHEME == uri.scheme) {
            BrireNoLog.v(TAG, "CmpCommand received: $uri")
            val queryProperties = uri.queryParameterNames
            val queries = HashMap<String, String>()
            for (key in queryProperties) {
                queries[key] = uri.getQueryParameter(key)!!
            }
            val host = uri.host
            val commandType = CmpCommand.fromString(host)

            try {
                val jsonResponse = when (commandType) {
                    CmpCommand.GET_VENDOR_CONSENTS -> {
                        val vendorIds = queries[CMP_PARAM_KEY]
                        // A literal "null" param is treated as no list, which returns every
                        // vendor.
                        getVendorConsentsResponseJson(if ("null" == vendorIds) null else vendorIds)
                    }
                    CmpCommand.GET_CONSENT_DATA -> getConsentDataResponseJson(queries[CMP_PARAM_KEY])
                    CmpCommand.PING -> {
                        JSONObject().apply {
                            put("cmpLoaded", true)
                            put("gdprAppliesGlobally", false)
                        }
                    }
                    else -> null
                }

                val responseJsonName = jsonResponse?.toString()
                // Tracked before the reply is injected, for supported and unsupported commands
                // alike.
                analytics.trackEvent("CMP Command Received", Pair("extra", commandType.toString()), Pair("extra_json", responseJsonName))
                // the call id comes from page content, so it is passed to the script as a quoted string literal
                val callId = queries["callId"]?.let { JSONObject.quote(it) }
                if (jsonResponse != null) {
                    // JSONObject.toString yields a valid JavaScript object literal, so it is
                    // spliced in directly. With no callId query the script receives null, finds no
                    // entry, and only logs.
                    val js = "cmpBridge.setReturnData(${jsonResponse}, true, ${callId});"
                    injectJavaScript(js)
                } else {
                    BrireNoLog.v(TAG, "Posting error to CMP bridge")
                    injectJavaScript("cmpBridge.setReturnData(null, false, ${callId});")
                }
            } catch (e: JSONException) {
                Log.e(TAG, "CMP JSON ex: $e")
                analytics.trackEvent("CMP Response Error", Pair("extra", commandType.toString()))
            }
            return true
        }
        return false
    }

    /**
     * The script comes first, so window.__cmp exists before the creative's own markup runs.
     */
    fun injectCmpJS(creative: String): String {
        return CmpJSAssets.CMP_JS + creative
    }
}
