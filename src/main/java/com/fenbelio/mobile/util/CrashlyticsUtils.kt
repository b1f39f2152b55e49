/*
 * Sends caught throwables to the crash reporter held by the app component, and exposes typed
 * wrappers for setting custom keys on it. Every message and throwable overload ends up in the full
 * three-parameter method. That method checks for network errors first, writes those to the local
 * log and stops. All other throwables are passed on to crashlytics. userInfoMap gathers account,
 * app version and device details into a new map on each read.
 */
package com.fenbelio.mobile.util

import android.os.Build
import com.fenbelio.mobile.ImgurApplication
import timber.log.Timber

object CrashlyticsUtils {
    const val KEY_STRING_TEST = "test"

    /**
     * Logs the exception to crashlytics. Network errors are only logged locally.
     */
    @JvmStatic
    @JvmOverloads
    fun crashInDebugAndLogToCrashlyticsInProd(
        ex: Throwable,
        text: String = "Assert caught from exception",
        shouldLogOnly: Boolean = false,
    ) {
        // Network errors go only to a Timber warning built from the text and the localized
        // message, and they never reach crashlytics.
        if (NetworkUtils.isNetworkError(ex)) {
            // network errors are only logged locally
            Timber.w(ex, "%s: %s", text, ex.localizedMessage)
            return
        }

        ImgurApplication.component().crashlytics().logException(ex)
    }

    @JvmStatic
    fun crashInDebugAndLogToCrashlyticsInProd(
        ex: Throwable,
        shouldLogOnly: Boolean,
    ) {
        // Fills in the same default text that @JvmOverloads uses, so Java callers can pass only
        // the throwable and the flag.
        crashInDebugAndLogToCrashlyticsInProd(ex, "Assert caught from exception", shouldLogOnly)
    }

    @JvmStatic
    fun crashInDebugAndLogToCrashlyticsInProd(
        text: String,
        shouldLogOnly: Boolean,
    ) {
        // The RuntimeException is created here, so its stack trace begins inside this helper and
        // includes the caller's frames.
        crashInDebugAndLogToCrashlyticsInProd(RuntimeException(text), shouldLogOnly)
    }

    @JvmStatic
    fun crashInDebugAndLogToCrashlyticsInProd(throwableMessage: String) {
        // Resolves to the main method with the default text and shouldLogOnly set to false.
        crashInDebugAndLogToCrashlyticsInProd(RuntimeException(throwableMessage))
    }

    /**
     * Each read builds a new HashMap, so callers get current values and changes to one map don't
     * affect later reads.
     */
    @JvmStatic
    val userInfoMap: Map<String, Any>
        get() {
            val context = ImgurApplication.getInstance().applicationContext
            var auth = ImgurApplication.component().imgurAuth()
            val userInfoMap: MutableMap<String, Any> = HashMap()
            // Falls back to "USER_NOT_LOGGED_IN" when usernameSafe is null.
            userInfoMap["Username"] = auth.usernameSafe ?: "USER_NOT_LOGGED_IN"
            // The account ID is stored as a String in both cases, with "-1" for a logged-out user.
            userInfoMap["Account ID"] = if (auth.isLoggedIn) auth.accountId.toString() else "-1"
            userInfoMap["Version name"] = AppUtils.getAppVersionName(context)
            userInfoMap["Version code"] = AppUtils.getAppVersionCodeString(context)
            // API level and session count are stored as numbers, not strings, so the values mix
            // types under Map<String, Any>.
            userInfoMap["API level"] = Build.VERSION.SDK_INT
            userInfoMap["Device name"] = AppUtils.getDeviceName()
            userInfoMap["Session count"] = ImgurApplication.component().sessionManager().sessionCount
            return userInfoMap
        }

    // interface wrappers
    @JvmStatic
    fun setCustomKeys(customKeys: Map<String, Any>) = ImgurApplication.component().crashlytics().setCustomKeys(customKeys)

    /**
     * Each typed overload forwards the key and value unchanged to the crashlytics component,
     * keeping the value's type.
     */
    @JvmStatic
    fun setCustomKey(key: String, value: String) = ImgurApplication.component().crashlytics().setCustomKey(key, value)

    @JvmStatic
    fun setCustomKey(key: String, value: Double) = ImgurApplication.component().crashlytics().setCustomKey(key, value)

    @JvmStatic
    fun setCustomKey(key: String, value: Int) = ImgurApplication.component().crashlytics().setCustomKey(key, value)

    @JvmStatic
    fun setCustomKey(key: String, value: Long) = ImgurApplication.component().crashlytics().setCustomKey(key, value)

    @JvmStatic
    fun setCustomKey(key: String, value: Float) = ImgurApplication.component().crashlytics().setCustomKey(key, value)

    @JvmStatic
    fun setCustomKey(key: String, value: Boolean) = ImgurApplication.component().crashlytics().setCustomKey(key, value)
}
