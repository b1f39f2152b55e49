/*
 * Defines the fixed text used as tracking event names and property keys for the CMP module,
 * grouped in two nested objects with no state or behaviour of their own. The outer class is
 * restricted to library use and every constant is internal, so only code inside this module can
 * reference them.
 */
package ai.brireno.medialabcmp

import androidx.annotation.RestrictTo

/**
 * @exclude
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Tracking {

    /**
     * Every event value begins with "CMP ", so the constant name is only an identifier while the
     * string is the event name itself; changing a value changes the recorded name, not just the
     * reference.
     */
    public object Events {
        internal const val CCUI_DISPLAYED: String = "CMP CCUI Displayed"
        internal const val CCUI_LOAD_FAILED: String = "CMP CCUI Load Failed"
        internal const val CCUI_LOAD_SUCCEEDED: String = "CMP CCUI Load Succeeded"
        internal const val CCUI_PREPARING: String = "CMP CCUI Preparing"
        internal const val CCUI_REVISIT_DISPLAYED: String = "CMP CCUI Revisit Displayed"
        internal const val CCUI_REVISIT_FAILED: String = "CMP CCUI Revisit Failed"
        internal const val CCUI_REVISIT_SUCCEEDED: String = "CMP CCUI Revisit Succeeded"
        internal const val CCUI_URL_NOT_FOUND: String = "CMP CCUI URL Not Found"
        internal const val CMP_ACTIVITY_LOAD_ERROR: String = "CMP Activity Load Error"
        internal const val CMP_COMMAND_RECEIVED: String = "CMP Command Received"
        internal const val CMP_CONSENT_STRING_PARSE_ERROR: String = "CMP Consent String Parse Error"
        internal const val CMP_CONSENT_VERSION_UNAVAILABLE: String = "CMP Consent Version Unavailable"
        internal const val CMP_PARAM_PARSE_ERROR: String = "CMP Param Parse Error"
        internal const val CMP_RESPONSE_ERROR: String = "CMP Response Error"
        internal const val CMP_WEBVIEW_ALREADY_ADDED: String = "CMP WebView Already Added"
        internal const val CMP_WEBVIEW_NOT_FOUND: String = "CMP WebView Not Found"
        internal const val CONSENT_REQUIRED: String = "CMP Consent Required"
        internal const val FETCH_FAILED: String = "CMP Fetch Failed"
        internal const val NEW_CONSENT_RECEIVED: String = "CMP New Consent Received"
        internal const val NOT_INITIALIZED: String = "CMP Not Initialized"
        internal const val SET_FAILED: String = "CMP Set Failed"
        internal const val SET_SUCCEEDED: String = "CMP Set Succeeded"
    }

    /**
     * Keys here are lowercase with underscores, unlike the spaced, capitalised event names above.
     */
    public object Properties {
        internal const val EXTRA: String = "extra"
        internal const val EXTRA_JSON: String = "extra_json"
    }
}
