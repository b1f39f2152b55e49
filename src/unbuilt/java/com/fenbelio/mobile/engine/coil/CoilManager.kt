/*
 * Tracks how long a subscribed user uses the app and reports that time, in whole seconds, to the
 * Coil payment endpoint. startCoilSession registers for subscription and token events and records
 * the start time for subscribers. It then either sends a session left over from an earlier run or
 * asks CoilAuth for a token, whose refresh callback sends it. endCoilSession adds the current
 * session to any unsent stored total, persists the sum before posting it and clears it only once
 * the server accepts it, so a failed post can be resent on a later start. On logout, the token,
 * the subscription flag and the stored total are dropped whether or not the post succeeds.
 */
package com.fenbelio.mobile.engine.coil

import android.content.SharedPreferences
import android.os.SystemClock
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.engine.coil.model.CoilPaymentBody
import com.fenbelio.mobile.util.ImgurSharedPrefs
import com.fenbelio.mobile.util.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Milliseconds of session time the server has not yet accepted; if absent it reads as -1, meaning
 * nothing is pending.
 */
private const val PREF_COIL_SESSION = "com.fenbelio.mobile.LAST_COIL_SESSION_TIME"

private const val PAYMENT_POINTER = "\$ilp.uphold.com/YOUR_PAYMENT_POINTER"

private const val PAYMENT_POINTER_STAGING = "\$ilp-sandbox.uphold.com/YOUR_STAGING_PAYMENT_POINTER"

class CoilManager : CoilAuth.Listener, AdsFeatureFlags.Listener {

    private val prefs: SharedPreferences by lazy {
        ImgurSharedPrefs.getDefaultPrefs()
    }

    private val coilService: CoilApi by lazy {
        ImgurApplication.component().coilApi()
    }

    private val coilAuth: CoilAuth by lazy {
        CoilAuth()
    }

    /**
     * Shared by the startup send and the end-of-session send; starting either one disposes the
     * other's pending request.
     */
    private var coilDisposable: Disposable? = null
    private var isEmerald = false
    /**
     * uptimeMillis at session start; 0 means no session is running.
     */
    private var startSessionMs = 0L

    private fun deleteStoredSessionTime() {
        startSessionMs = 0L
        prefs.edit().remove(PREF_COIL_SESSION).apply()
    }

    private fun getCoilSessionElapsedTime(): Long {
        // uptimeMillis stops during deep sleep, so time with the device asleep is not counted.
        return SystemClock.uptimeMillis() - startSessionMs
    }

    // Uses the staging payment pointer when the dev environment is enabled
    private val receiver: String
        get() {
            // Read on each access, so toggling the dev setting changes the receiver for the next
            // payment.
            val env =
                ImgurSharedPrefs.getDefaultPrefs().getBoolean(
                    ImgurApplication.getAppContext().getString(R.string.pref_dev_env_enabled_key),
                    false
                )
            return if (env) PAYMENT_POINTER_STAGING else PAYMENT_POINTER
        }

    private val storedTime: Long
        get() { return prefs.getLong(PREF_COIL_SESSION, -1L) }

    private fun onSessionEndedWithLogout() {
        coilAuth.invalidateAuthToken()
        isEmerald = false
    }

    private fun refreshSubscriptionStatus() {
        val wasEmerald = isEmerald
        isEmerald = AdsFeatureFlags.isUserSubscribed()
        // Starts a session only when the user goes from unsubscribed to subscribed while none is
        // running, so repeated settings changes do not restart the clock.
        if (!wasEmerald && isEmerald && startSessionMs == 0L) {
            startCoilSession()
        }
    }

    private fun sendStoredSession() {
        val storedTime = storedTime
        // The -1 default and a stored zero both skip sending.
        if (storedTime > 0) {
            Timber.d("Found old Coil session, trying to send data now.")
            RxUtils.safeDispose(coilDisposable)
            // Stored milliseconds are truncated to seconds, so 90500 ms is sent as 90.
            coilDisposable = coilService
                .requestPayment(
                    CoilPaymentBody(
                        receiver,
                        TimeUnit.MILLISECONDS.toSeconds(storedTime)
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Timber.i("Coil monetization completed successfully! ${response.nanoUsdAmount}")
                    // Only the stored total is cleared; a session that is running keeps its start
                    // time.
                    prefs.edit().remove(PREF_COIL_SESSION).apply()
                }, { t ->
                    // The stored time is kept so it can be sent again on next startup.
                })
        }
    }

    private fun storeSessionTime(time: Long) {
        prefs.edit().putLong(PREF_COIL_SESSION, time).apply()
    }

    fun addAuthorizationHeader(requestBuilder: Request.Builder) {
        coilAuth.addAuthorizationHeader(requestBuilder)
    }

    fun endCoilSession(isLogout: Boolean) {
        // Both listeners are removed first, so token refreshes and subscription changes no longer
        // reach this manager while the session closes.
        coilAuth.removeListener(this)
        AdsFeatureFlags.removeListener(this)
        // Zero means startCoilSession found no subscriber, so there is no running time to report.
        if (startSessionMs > 0) {
            var elapsedMs = getCoilSessionElapsedTime()
            val storedTime = storedTime
            if (storedTime > 0) {
                // For example, 60000 ms now plus 30000 ms left unsent gives 90000 ms, which is
                // stored and sent as 90 seconds.
                elapsedMs += storedTime
                // Persisted before the request, so the total survives a failed post or the process
                // dying mid-request.
                storeSessionTime(elapsedMs)
            } else {
                storeSessionTime(elapsedMs)
            }
            RxUtils.safeDispose(coilDisposable)
            coilDisposable = coilService
                .requestPayment(
                    CoilPaymentBody(
                        receiver,
                        TimeUnit.MILLISECONDS.toSeconds(elapsedMs)
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Timber.d("Coil monetization completed successfully! ${response.nanoUsdAmount}")
                    // Resets startSessionMs and drops the stored total now that the server has
                    // accepted it.
                    deleteStoredSessionTime()
                    if (isLogout) {
                        onSessionEndedWithLogout()
                    }
                }, { t ->
                    Timber.w("Failed to send data from last Coil session, will retry when app restarts. $t")
                    if (isLogout) {
                        // Failed to send payment, but the user logged out of Imgur: drop the
                        // auth token, the subscription flag and the stored session time.
                        onSessionEndedWithLogout()
                        deleteStoredSessionTime()
                    }
                })
        } else if (isLogout) {
            onSessionEndedWithLogout()
            deleteStoredSessionTime()
        }
    }

    /**
     * Called through AdsFeatureFlags; it may start a session if the user has just subscribed.
     */
    override fun onSubscriptionSettingsChanged() {
        refreshSubscriptionStatus()
    }

    /**
     * Called once CoilAuth has fetched and saved a token; sends any time stored in an earlier run.
     */
    override fun onTokenRefreshed() {
        sendStoredSession()
    }

    /**
     * Listeners are registered even for non-subscribers, so a later subscription can still start
     * the session through refreshSubscriptionStatus.
     */
    fun startCoilSession() {
        AdsFeatureFlags.addListener(this)
        isEmerald = AdsFeatureFlags.isUserSubscribed()
        coilAuth.addListener(this)
        if (isEmerald) {
            startSessionMs = SystemClock.uptimeMillis()
            // A token already in memory lets the stored total go out at once; otherwise the
            // refresh callback sends it.
            if (coilAuth.isAuthenticated) {
                sendStoredSession()
            } else {
                coilAuth.refreshAuthToken()
            }
        }
    }
}
