/*
 * Decides whether an outgoing Activity intent may start. Null input is let through, and so are
 * whitelisted component classes and actions; any other intent passes only within three seconds of
 * a recorded ad tap. allowStartNewActivity drives the checks in that order: isWhiteListedIntent
 * first, then areAnyAdsTappedWithinAllowedInterval. That second check reads the tap time from
 * shared preferences under the public key PREF_AD_TAPPED_AT_MILLIS, which this object only reads.
 * Only intents that fail the time check are reported to RedirectAnalytics.
 */
package com.fenbelio.mobile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.fenbelio.mobile.engine.analytics.dev.RedirectAnalytics
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * This class intercepts malicious Ads that redirect user to third party apps after clicked.
 */
object MaliciousAdBlocker {
    private const val TAG = "MaliciousAdBlocker: %s"

    /**
     * Window length in seconds, converted to 3,000 ms when it is compared with the stored tap
     * time.
     */
    private const val ALLOW_AD_OPEN_FOR_SECONDS = 3L

    /**
     * These values are matched as substrings anywhere in the target component's class name, not as
     * exact package prefixes.
     */
    private const val IMGUR_DOMAIN = "com.fenbelio"
    private const val BRIRENO_DOMAIN = "ai.brireno"
    private const val MOPUB_DOMAIN = "com.mopub"
    private const val APPLOVIN_DOMAIN = "com.applovin"
    private const val AMAZON_DOMAIN = "com.amazon.device.ads"
    private const val GOOGLE_DOMAIN = "com.google.android.gms.ads"
    private const val FACEBOOK_DOMAIN = "com.facebook.ads"

    /**
     * Created on the first blocked intent, because intents that are allowed never use it.
     */
    private val redirectAnalytics by lazy {
        RedirectAnalytics()
    }

    /**
     * Validates [Intent] to start new Activity which is about to be executed.
     *
     * Returns true when the [Intent] may be started.
     */
    @JvmStatic
    fun allowStartNewActivity(context: Context?, intent: Intent?, onUserApproves: () -> Unit): Boolean {

        // Missing input is allowed, not blocked, and it is not reported to analytics.
        if (context == null || intent == null) {
            Timber.v(TAG, "allowStartNewActivity received null context or intent")
            return true
        }

        // The whitelist runs first, so permitted intents skip the preference read and are never
        // counted as blocked.
        if (isWhiteListedIntent(intent)) {
            Timber.v(TAG, "whitelisted intent")
            return true
        }

        val isSafeToExecute = areAnyAdsTappedWithinAllowedInterval()
        if (isSafeToExecute) {
            Timber.v(TAG, "Ad intent is intercepted after ad view is clicked")
        } else {
            Timber.e(TAG, "Malicious Ad is intercepted")
            redirectAnalytics.trackAdIsBlocked(intent)
        }

        return isSafeToExecute
    }

    private fun areAnyAdsTappedWithinAllowedInterval(): Boolean {
        // Example: the tap is stored at 10,000 ms. At 12,500 ms the gap of 2,500 is under 3,000,
        // so the intent passes; at 13,000 ms it fails because the comparison is strict. A key that
        // was never written reads as 0, which makes the gap huge and blocks the intent. A stored
        // time ahead of the clock gives a negative gap, which passes.
        val adTappedAtMillis: Long = ImgurApplication.component().sharedPrefs().getLong(PREF_AD_TAPPED_AT_MILLIS, 0L)
        return System.currentTimeMillis() - adTappedAtMillis < TimeUnit.SECONDS.toMillis(ALLOW_AD_OPEN_FOR_SECONDS)
    }

    private fun isWhiteListedIntent(intent: Intent): Boolean {
        // This uses the component's class name, not its package. An intent with no explicit
        // component falls through to the action check.
        val targetPackage = intent.component?.className ?: ""

        if (targetPackage.contains(IMGUR_DOMAIN)
            || targetPackage.contains(BRIRENO_DOMAIN)
            || targetPackage.contains(MOPUB_DOMAIN)
            || targetPackage.contains(APPLOVIN_DOMAIN)
            || targetPackage.contains(AMAZON_DOMAIN)
            || targetPackage.contains(GOOGLE_DOMAIN)
            || targetPackage.contains(FACEBOOK_DOMAIN)
        ) {
            return true
        }

        // An intent with no action is never whitelisted by this check.
        val action = intent.action ?: return false
        return when (action) {
            // Chooser, picker, capture and share actions are allowed whatever data they carry.
            Intent.ACTION_CHOOSER,
            Intent.ACTION_PICK,
            INTENT_ACTION_CHOOSER_HUAWEI,
            INTENT_ACTION_CHOOSER_HUAWEI_2,
            MediaStore.ACTION_IMAGE_CAPTURE,
            MediaStore.ACTION_VIDEO_CAPTURE,
            Intent.ACTION_SEND,
            INTENT_ACTION_SHARE_GOOGLE,
            Intent.ACTION_SENDTO -> {
                true
            }
            Intent.ACTION_VIEW -> {
                // The intent passes only if its data URI is present and has a scheme. The URI must
                // then match one of these: either listed scheme, either listed host, the exact
                // market details URI for this app's own package, or PLAY_STORE_HOST with a query
                // containing IMGUR_PLAY_STORE_ID.
                intent.data?.let {
                    it.scheme != null && (
                        // Check for instagram and facebook links
                        it.scheme == SCHEME_INSTAGRAM ||
                            it.scheme == SCHEME_FACEBOOK ||
                            it.host == SCHEME_IMGUR ||
                            it.host == SCHEME_IMGUR_IO ||
                            it == Uri.parse("market://details?id=${ImgurApplication.getAppContext().packageName}") ||
                            (it.host == PLAY_STORE_HOST && it.query?.contains(IMGUR_PLAY_STORE_ID) == true)
                        )
                } ?: false
            }
            else -> false
        }
    }
}

/**
 * Extra chooser and share actions that isWhiteListedIntent accepts alongside the platform's own.
 */
private const val INTENT_ACTION_CHOOSER_HUAWEI = "com.huawei.intent.action.hwCHOOSER"
private const val INTENT_ACTION_CHOOSER_HUAWEI_2 = "android.intent.action.hwCHOOSER"
private const val INTENT_ACTION_SHARE_GOOGLE = "com.google.android.gms.plus.action.SHARE_GOOGLE"

/**
 * SCHEME_IMGUR and SCHEME_IMGUR_IO are compared with the URI host, not its scheme.
 */
private const val SCHEME_IMGUR = "fenbelio.com"
private const val SCHEME_IMGUR_IO = "imgur.io"
private const val SCHEME_FACEBOOK = "fb"
private const val SCHEME_INSTAGRAM = "instagram"
private const val PLAY_STORE_HOST = "play.google.com"
private const val IMGUR_PLAY_STORE_ID = "id=com.fenbelio.mobile"

// Preference keys
const val PREF_AD_TAPPED_AT_MILLIS = "com.fenbelio.mobile.PREF_AD_TAPPED_AT_MILLIS"
