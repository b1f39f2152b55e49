/*
 * Holds the Coil bearer token: it is fetched through the private Imgur API, persisted in shared
 * preferences, cached in memory and written into outgoing request headers. refreshAuthToken runs
 * the fetch on the IO scheduler and delivers the result on the main thread. There it saves the
 * token, caches it and then notifies registered listeners, which is how CoilManager learns it can
 * send pending session data. authToken reloads the persisted value whenever the in-memory copy is
 * empty, while isAuthenticated looks only at the in-memory copy.
 */
package com.fenbelio.mobile.engine.coil

import android.content.SharedPreferences
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.http.ImgurPrivateApi
import com.fenbelio.mobile.engine.coil.model.CoilTokenResponse
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Request

private const val PREF_AUTH_TOKEN = "com.fenbelio.mobile.COIL_TOKEN"

private const val HEADER_AUTHORIZATION = "Authorization"

/**
 * String.format fills in the token, so token abc123 gives the header value Bearer abc123.
 */
private const val HEADER_BEARER = "Bearer %s"

class CoilAuth {

    /**
     * Called on the main thread, after the new token has been both saved and cached.
     */
    interface Listener {
        fun onTokenRefreshed()
    }

    private val prefs: SharedPreferences by lazy {
        ImgurApplication.component().sharedPrefs()
    }

    private val imgurApi: ImgurPrivateApi by lazy {
        ImgurApplication.component().privateApi()
    }

    private val listeners = mutableListOf<Listener>()
    /**
     * In-memory cache; it is empty until loaded from prefs or refreshed, and again after
     * invalidation.
     */
    private var token = ""
    private var coilTokenDisposable: Disposable? = null

    private val authHeader: String
        get() = String.format(HEADER_BEARER, authToken)

    // Falls back to the persisted token when none is cached in memory
    private val authToken: String
        get() {
            // A missing preference and a null result both end up as empty, so this getter never
            // returns null.
            if (token.isEmpty()) token = prefs.getString(PREF_AUTH_TOKEN, "") ?: ""
            return token
        }

    /**
     * Only persists the value; callers update the in-memory token separately.
     */
    private fun saveToken(token: String) {
        prefs.edit().putString(PREF_AUTH_TOKEN, token).apply()
    }

    fun addAuthorizationHeader(requestBuilder: Request.Builder) {
        requestBuilder.addHeader(HEADER_AUTHORIZATION, authHeader)
    }

    fun addListener(listener: Listener) {
        // Ignores duplicates, so one listener is not notified twice for a single refresh.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Clears both the stored and the cached token, so the next header read has nothing to reload.
     */
    fun invalidateAuthToken() {
        prefs.edit().remove(PREF_AUTH_TOKEN).apply()
        token = ""
    }

    /**
     * Checks only the in-memory field, so a token persisted in an earlier run counts only after
     * authToken has reloaded it.
     */
    val isAuthenticated: Boolean
        get() = token.isNotEmpty()

    fun refreshAuthToken() {
        // Disposes any refresh still in flight, so an older response cannot overwrite the token
        // after a newer request starts.
        RxUtils.safeDispose(coilTokenDisposable)
        coilTokenDisposable = imgurApi.getCoilToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CoilTokenResponse ->
                saveToken(response.token)
                // The token is cached before listeners run, so a listener that builds a request
                // right away gets the new header.
                token = response.token
                listeners.forEach { it.onTokenRefreshed() }
            }, { throwable ->
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    throwable, "Ops! Could not get auth token for Coil. " +
                            "User " + ImgurApplication.component().imgurAuth().usernameSafe + " is subscribed: " +
                            AdsFeatureFlags.isUserSubscribed(),
                    false
                )
            })
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
