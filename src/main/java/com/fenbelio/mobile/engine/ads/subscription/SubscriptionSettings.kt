/*
 * Holds a user's subscription state and per-feature switches, built from a SubscriptionConfig
 * response, from stored preferences or from all-off defaults. save writes every field to the
 * default shared preferences, sends the subscribed flag to the analytics tracker and publishes
 * this instance through AdsFeatureFlags. clear removes the same keys and publishes a default,
 * unsubscribed instance. The companion reads all preference keys from string resources once, when
 * the class is first initialized, so the application component must be ready before any of these
 * calls. The read helpers work on whichever SharedPreferences they are given.
 */
package com.fenbelio.mobile.engine.ads.subscription

import android.content.SharedPreferences

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.model.SubscriptionConfig
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import com.fenbelio.mobile.util.ImgurSharedPrefs

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * This class manages the storage and updating of a user's imgur subscription settings.
 * It can also retrieve this data from a [com.fenbelio.mobile.common.model.SubscriptionConfig].
 */
class SubscriptionSettings(
    var subscribed: Boolean = false,
    var beta: Boolean = false,
    var provider: String? = null,
    var noAds: Boolean = false,
    var noPromotedPosts: Boolean = false,
    var accolades: Boolean = false,
    var avatars: Boolean = false,
    var cakeIcon: Boolean = false
) : KoinComponent {
    /**
     * Maps the top-level subscribed, beta and provider values, plus each flag of the nested
     * features block, one to one onto the primary constructor.
     */
    constructor(response: SubscriptionConfig) : this(
            response.subscribed,
            response.beta,
            response.provider,
            response.features.noAds,
            response.features.noPromotedPosts,
            response.features.accolades,
            response.features.avatars,
            response.features.cakeIcon)

    /**
     * value is the stored provider string that getProvider matches against; the provider field
     * itself is a free String and is not checked against these entries.
     */
    enum class Provider constructor(var value: String) {
        ANDROID_IAP("Android IAP"),
        APPLE_IAP("Apple IAP"),
        IMGUR("Imgur");
    }

    /**
     * Save the settings locally in shared prefs for later use. Also updates tracking flags.
     */
    fun save() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        ImgurSharedPrefs.getDefaultPrefs()
            .edit()
            .putBoolean(subscribedPref, subscribed)
            .putBoolean(betaPref, beta)
            .putString(providerPref, provider)
            .putBoolean(noAdsPref, noAds)
            .putBoolean(noPromotedPostsPref, noPromotedPosts)
            .putBoolean(accoladesPref, accolades)
            .putBoolean(avatarsPref, avatars)
            .putBoolean(cakeIconPref, cakeIcon)
            .apply()
        (get<DataAnalyticsTracker>()).setEmeraldSubscribed(subscribed)
        // The instance is shared, not copied, so later changes to its fields show through
        // AdsFeatureFlags but are not stored until save runs again.
        AdsFeatureFlags.subscriptionSettings = this
    }

    companion object : KoinComponent {
        private val subscribedPref: String
        private val betaPref: String
        private val providerPref: String
        private val noAdsPref: String
        private val noPromotedPostsPref: String
        private val accoladesPref: String
        private val avatarsPref: String
        private val cakeIconPref: String

        /**
         * The keys come from string resources, so renaming a resource string leaves previously
         * stored values unreachable.
         */
        init {
            val resources = ImgurApplication.component().resources()
            subscribedPref = resources.getString(R.string.subscription_settings_subscribed_pref)
            betaPref = resources.getString(R.string.subscription_settings_beta)
            providerPref = resources.getString(R.string.subscription_settings_provider_pref)
            noAdsPref = resources.getString(R.string.subscription_settings_no_ads_pref)
            noPromotedPostsPref =
                resources.getString(R.string.subscription_settings_no_promoted_posts_pref)
            accoladesPref = resources.getString(R.string.subscription_settings_accolades_pref)
            avatarsPref = resources.getString(R.string.subscription_settings_avatars_pref)
            cakeIconPref = resources.getString(R.string.subscription_settings_cake_icon_pref)
        }

        @JvmStatic
        fun loadFromSharedPrefs(prefs: SharedPreferences): SubscriptionSettings {
            // Used only as the source of fallback values: with no stored keys every flag is false
            // and provider is null, the same as a default instance.
            val defaultSettings = SubscriptionSettings()
            return SubscriptionSettings(
                    prefs.getBoolean(subscribedPref, defaultSettings.subscribed),
                    prefs.getBoolean(betaPref, defaultSettings.beta),
                    prefs.getString(providerPref, defaultSettings.provider),
                    prefs.getBoolean(noAdsPref, defaultSettings.noAds),
                    prefs.getBoolean(noPromotedPostsPref, defaultSettings.noPromotedPosts),
                    prefs.getBoolean(accoladesPref, defaultSettings.accolades),
                    prefs.getBoolean(avatarsPref, defaultSettings.avatars),
                    prefs.getBoolean(cakeIconPref, defaultSettings.cakeIcon))
        }

        /**
         * Retrieves the provider from the given SharedPreferences.
         *
         *
         * If there is any issue retrieving the Provider, [SubscriptionSettings.Provider.IMGUR]
         * is returned.
         *
         * @return The [Provider]
         */
        fun getProvider(prefs: SharedPreferences): Provider {
            // Exact, case-sensitive match on the stored string: "Apple IAP" gives APPLE_IAP, while
            // a missing key or an unknown value such as "Web" falls through to IMGUR.
            val `val` = prefs.getString(providerPref, null)
            if (`val` != null) {
                for (p in Provider.values()) {
                    if (p.value == `val`) {
                        return p
                    }
                }
            }
            return  Provider.IMGUR //safe to return IMGUR b/c it is non-null

        }

        @JvmStatic
        fun isSubscribed(prefs: SharedPreferences): Boolean {
            // Reads only the subscribed key and treats a missing key as not subscribed.
            return prefs.getBoolean(subscribedPref, false)
        }

        /**
         * Removes all locally stored subscription settings and resets the tracking flags
         * and feature flags to the unsubscribed defaults.
         */
        @JvmStatic
        fun clear() {
            // Removes exactly the keys that save writes, so a later loadFromSharedPrefs on these
            // preferences returns the defaults.
            ImgurSharedPrefs.getDefaultPrefs().edit()
                    .remove(subscribedPref)
                    .remove(betaPref)
                    .remove(providerPref)
                    .remove(noAdsPref)
                    .remove(noPromotedPostsPref)
                    .remove(accoladesPref)
                    .remove(avatarsPref)
                    .remove(cakeIconPref)
                    .apply()
            (get<DataAnalyticsTracker>()).setEmeraldSubscribed(false)
            // Publishes a fresh default instance rather than null, so readers of AdsFeatureFlags
            // see every feature switched off.
            AdsFeatureFlags.subscriptionSettings = SubscriptionSettings()

        }
    }
}
