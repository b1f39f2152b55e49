/*
 * Reports blocked attempts to leave the app. Showing the block dialog logs a Firebase event with
 * the link's scheme, host and path. A blocked ad intent is described as JSON, which is sent to
 * Crashlytics; the intent's fields also go to Firebase under a snake-cased event name, and BrireNo
 * receives the event under its original name. The class holds no state, and each call fetches its
 * analytics clients from the application component or Koin.
 */
package com.fenbelio.mobile.engine.analytics.dev

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.analytics.brireno.BrireNoAnalyticsDelegate
import com.fenbelio.mobile.util.CrashlyticsUtils
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import java.util.Locale

// Used to track and report blocked redirects out of the app
class RedirectAnalytics : KoinComponent {

    /**
     * A null intent or missing data gives false. A null host becomes the string "null", which
     * never matches the Play Store host.
     */
    private fun isPlayStoreIntent(intent: Intent?): Boolean {
        return intent?.data?.let {
            it.scheme?.startsWith(PREFIX_MARKET) == true || it.host.toString().startsWith(HOST_PLAY_STORE)
        } ?: false
    }

    fun fireBlockDialogDisplayed(uri: Uri) {
        val firebaseAnalytics = ImgurApplication.component().firebaseAnalytics()

        val bundle = Bundle()
        // Missing parts are stored as "Unknown" so every key is present in the event.
        bundle.putString(EVENT_PROPERTY_SCHEME, uri.scheme ?: UNKNOWN)
        bundle.putString(EVENT_PROPERTY_HOST, uri.host ?: UNKNOWN)
        bundle.putString(EVENT_PROPERTY_PATH, uri.path ?: UNKNOWN)

        firebaseAnalytics.logEvent(EVENT_NAME_SHOW_DIALOG, bundle)
    }

    /**
     * Reports a blocked ad [Intent] to Crashlytics, Firebase and BrireNo analytics.
     */
    fun trackAdIsBlocked(intent: Intent) {
        // convert the blocked intent to a log with crashlytics
        val details = JSONObject()
        // Each put can throw JSONException; the catch keeps whatever was added before the failure,
        // and that partial JSON is still logged below.
        try {
            details.put(KEY_AD_TAPPED, false)
            details.put(KEY_ACTION, intent.action)
                .put(KEY_PACKAGE, intent.`package`)
                .apply {
                    if (intent.component != null) {
                        put(KEY_COMPONENT, intent.component.toString())
                    }
                    if (intent.data != null) {
                        put(KEY_DATA, intent.dataString)
                    }
                    val extras = intent.extras
                    if (extras != null) {
                        // Extras are copied at the top level next to the fixed keys, so an extra
                        // named, for example, "action" replaces the intent's action.
                        for (key in extras.keySet()) {
                            put(key, extras.get(key))
                        }
                    }
                }
        } catch (e: JSONException) {
            // caught JSONException in attempt to build JSON for use in debugging.
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, false)
        }

        // A "market" scheme or a Play Store host selects the app-store event name; every other
        // intent gets the generic one.
        val eventName = if (isPlayStoreIntent(intent)) {
            BRIRENO_EVENT_AD_PLAY_STORE_REDIRECT_BLOCKED
        } else {
            BRIRENO_EVENT_AD_REDIRECT_BLOCKED
        }

        // Crashlytics receives the event name and the JSON together in one message, for example
        // "Ad Redirect Blocked - {...}".
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("$eventName - $details", true)

        // log event to firebase
        val firebaseAnalytics = ImgurApplication.component().firebaseAnalytics()

        // Firebase event names get underscores: "Ad App Store Redirect Blocked" becomes
        // "ad_app_store_redirect_blocked".
        val formattedEventName = eventName.lowercase(Locale.US).replace(" ", "_")

        val bundle = Bundle()
        bundle.putString("action", intent.action)
        // A missing component or data is stored as a null string rather than left out.
        bundle.putString("component", intent.component?.toString())
        bundle.putString("data", intent.data?.toString())
        bundle.putBundle("extras", intent.extras)

        firebaseAnalytics.logEvent(formattedEventName, bundle)

        // BrireNo receives the original event name with spaces, not the formatted one.
        getKoin().get<BrireNoAnalyticsDelegate>().logEvent(
            eventName,
            mapOf(
                "object_type" to intent.action,
                "extra_json" to details.toString()
            )
        )
    }

    companion object {

        private const val UNKNOWN = "Unknown"

        private const val KEY_AD_TAPPED = "ad_tapped"
        private const val KEY_ACTION = "action"
        private const val KEY_PACKAGE = "package"
        private const val KEY_COMPONENT = "component"
        private const val KEY_DATA = "data"

        private const val EVENT_NAME_SHOW_DIALOG = "Open_URL_Blocked"
        private const val EVENT_PROPERTY_SCHEME = "scheme"
        private const val EVENT_PROPERTY_HOST = "host"
        private const val EVENT_PROPERTY_PATH = "path"

        private const val BRIRENO_EVENT_AD_REDIRECT_BLOCKED = "Ad Redirect Blocked"
        private const val BRIRENO_EVENT_AD_PLAY_STORE_REDIRECT_BLOCKED = "Ad App Store Redirect Blocked"
        private const val PREFIX_MARKET = "market"
        private const val HOST_PLAY_STORE = "play.google.com"
    }
}
