/*
 * Decides whether each kind of ad may be shown by combining the subscription settings (loaded from
 * shared prefs when the object is first used), a no-ads-day flag, remote config values, BrireNo's
 * shouldShowAds and the FeatureUtils force switches. The private helpers isUserSubscribedToNoAds,
 * isUserSubscribedToNoPP and showAdsOnFTUE feed both the top-level checks and the nested Sticky,
 * Headliner and Banner300x250 classes. Headliner also stores the time of the last dismissal in the
 * default shared prefs and hides the ad until the configured number of hours has passed. Listeners
 * added through addListener are called each time subscriptionSettings is assigned.
 */
package com.fenbelio.mobile.common

import ai.brireno.medialabads2.BrireNoAds
import androidx.core.content.edit
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.core.gallery.data.GalleryType.MOST_VIRAL
import com.fenbelio.mobile.core.gallery.data.GalleryType.RANDOM
import com.fenbelio.mobile.core.gallery.data.GalleryType.USER_SUB
import com.fenbelio.mobile.destinations.spaces.data.model.DailyGameType
import com.fenbelio.mobile.destinations.spaces.data.model.SnacksSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.FollowingSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.MostViralSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.TagSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.UserSubSpaceType
import com.fenbelio.mobile.engine.ads.placement.ImgurAllAdsPlacement
import com.fenbelio.mobile.engine.ads.subscription.SubscriptionSettings
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.util.FeatureUtils
import com.fenbelio.mobile.util.ImgurSharedPrefs
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object AdsFeatureFlags {
    /**
     * Because this is a set, adding the same listener twice registers it once, and a single
     * removeListener call drops it.
     */
    private val listeners: MutableSet<Listener> = mutableSetOf()

    @JvmField
    val sticky: Sticky = Sticky()

    @JvmField
    val headliner: Headliner = Headliner()

    val banner300x250: Banner300x250 = Banner300x250()

    /**
     * The current configuration of the user's subscription, if any.
     *
     * Setting it notifies every registered listener.
     */
    var subscriptionSettings: SubscriptionSettings =
        ImgurApplication.component().sharedPrefs().run(SubscriptionSettings.Companion::loadFromSharedPrefs)
        set(value) {
            field = value
            // Iterates over a copy, so a listener may add or remove listeners from inside its
            // callback without breaking the loop.
            for (listener in listeners.toList()) {
                listener.onSubscriptionSettingsChanged()
            }
        }

    /**
     * Evaluated once, when the object is initialised; it is a var, so it can be reassigned later.
     */
    var isNoAdsDay = !ImgurAllAdsPlacement().enabled

    /**
     * Checks whether to display feed ads.
     */
    @JvmStatic
    fun isFeedAdEnabled(): Boolean {
        // The force-ads switch overrides everything else. For example, a subscribed user with
        // no-ads still gets true when forcing is on.
        val adsEnabled = isAllAdsEnabled() && !isUserSubscribedToNoAds()
        return FeatureUtils.isForceAdsEnabled() || adsEnabled

    }

    /**
     * Checks to see if promoted posts can be displayed to the user.
     */
    @JvmStatic
    fun isPPEnabled(): Boolean {
        val insertableAdSettings =
            ImgurApplication.component().config()[Config.INSERTABLE_AD_SETTINGS].value
        // Promoted posts need the remote direct setting on and the user not opted out through a
        // subscription; this check does not depend on isAllAdsEnabled.
        return (!isUserSubscribedToNoPP()) && insertableAdSettings.direct.enabled
    }

    /**
     * Flag for whether or not we should display the sponsored reaction related features.
     */
    @JvmStatic
    fun isSponsoredReactionEnabled(): Boolean {
        return !isUserSubscribed()
    }

    /**
     * Generic flag for whether the user has _any_ form of emerald subscription.
     */
    @JvmStatic
    fun isUserSubscribed(): Boolean {
        return subscriptionSettings.subscribed || FeatureUtils.isForceEmeraldEnabled()
    }

    private fun isUserSubscribedToNoAds(): Boolean {
        // The force-emerald switch alone counts as a no-ads subscription, even when
        // subscriptionSettings.noAds is false.
        return (isUserSubscribed() && subscriptionSettings.noAds) || FeatureUtils.isForceEmeraldEnabled()
    }

    private fun isUserSubscribedToNoPP(): Boolean {
        // Unlike isUserSubscribedToNoAds, force-emerald sits inside the isUserSubscribed
        // conjunction here. isUserSubscribed is already true whenever force-emerald is on, so this
        // still returns true in that case.
        return isUserSubscribed() && (subscriptionSettings.noPromotedPosts || FeatureUtils.isForceEmeraldEnabled())
    }

    private fun showAdsOnFTUE(): Boolean {
        val ddFTUEAdConfig =
            ImgurApplication.component().config()[Config.FTUE_AD_FREE_SETTINGS].value

        // Only an explicit false switches on the install-age rule; a null or true adsOn falls
        // through to return true.
        if (ddFTUEAdConfig.adsOn == false) {
            // With no configured day count, ads stay off for the whole FTUE period.
            val installDays = ddFTUEAdConfig.daysSinceInstall ?: return false
            val firstInstallTime = ImgurApplication.getAppContext()
                .packageManager.getPackageInfo(
                    ImgurApplication.getAppContext().packageName,
                    0
                ).firstInstallTime
            // toDays truncates. For example, 6.9 days since install counts as 6, so with
            // daysSinceInstall set to 7 the result is 6 >= 7, which is false, and ads stay hidden
            // until the seventh full day.
            val daysSinceInstall = TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - firstInstallTime
            )

            return daysSinceInstall >= installDays
        }

        return true
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Flag for whether we should show the tiled ad view.
     */
    fun isAdTilesEnabled(): Boolean {
        return !isUserSubscribedToNoAds()
    }

    /**
     * Checks whether ads may be shown at all.
     */
    fun isAllAdsEnabled(): Boolean {
        // Short-circuits, so the package lookup in showAdsOnFTUE runs only when BrireNo allows
        // ads.
        return (BrireNoAds.getInstance().shouldShowAds
                && showAdsOnFTUE()
                && !isNoAdsDay
                && !FeatureUtils.isForceNADEnabled())
    }

    /**
     * Checks to see if insertable ad can be displayed to the user.
     */
    fun isInsertableAdEnabled(): Boolean {
        // Unlike feed ads, the force-ads switch cannot enable insertable ads.
        val insertableAdSettings = ImgurApplication.component().config()[Config.INSERTABLE_AD_SETTINGS].value

        return isAllAdsEnabled() && !isUserSubscribedToNoAds() && insertableAdSettings.indirect.enabled
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    class Headliner {
        private val HEADLINER_AD_DISMISSED_SECS: String =
            ImgurApplication.component().resources().getString(R.string.pref_headliner_ad_dismissed_secs)

        private val headlinerAdConfig = ImgurApplication.component().config()[Config.SMART_ADS_SETTINGS]

        /**
         * Whether we should show an headliner ad.
         */
        fun canShowHeadlinerAd(galleryType: GalleryType? = null): Boolean {
            // The checks run in this order: enabled, then tab, then dismissal time. A null
            // galleryType skips the tab check entirely.
            if (!isHeadlinerEnabled()) return false

            if (galleryType != null) {
                val canShowInTab = canShowInSelectedTab(galleryType)
                if (!canShowInTab) return false
            }

            return canShowHeadlinerPerDismissTime()
        }

        fun canShowHeadlinerAdInSpaces(spaceHeaderType: SpaceType): Boolean {
            val headlinerAd = headlinerAdConfig.value.headliner

            if (!isHeadlinerEnabled()) return false

            // The header path is used only when displayInHeader is set. Following, daily game and
            // snacks spaces never show the headliner there.
            if (headlinerAd.displayInHeader) {
                val canShow: Boolean = when (spaceHeaderType) {
                    is MostViralSpaceType -> headlinerAd.displayInMostViral
                    is UserSubSpaceType -> headlinerAd.displayInUserSub
                    is FollowingSpaceType -> false
                    is TagSpaceType -> headlinerAd.displayInTags
                    is DailyGameType -> false
                    is SnacksSpaceType -> false
                }

                if (!canShow) return false

                return canShowHeadlinerPerDismissTime()
            }

            return false
        }

        fun canShowHeadlinerAdInTagSpaces(): Boolean {
            val headlinerAd = headlinerAdConfig.value.headliner

            if (!isHeadlinerEnabled())
                return false
            // This is the reverse of the header case: tag spaces show the headliner in their list
            // only when the header is not used for it.
            if (!headlinerAd.displayInHeader && headlinerAd.displayInTags) {
                return canShowHeadlinerPerDismissTime()
            } else
                return false
        }

        /**
         * The snacks space shows the headliner at the top of its own list when the header does not.
         */
        fun canShowHeadlinerAdInSnackSpaces(): Boolean =
            isHeadlinerEnabled() && !headlinerAdConfig.value.headliner.displayInHeader && canShowHeadlinerPerDismissTime()

        fun isHeadlinerEnabled(): Boolean {
            return !isUserSubscribedToNoAds() && headlinerAdConfig.value.headliner.enabled
        }

        fun onHeadlinerAdDismissed() {
            ImgurSharedPrefs.getDefaultPrefs().edit {
                // Stores seconds since the epoch, which is the same unit
                // canShowHeadlinerPerDismissTime subtracts from.
                putLong(HEADLINER_AD_DISMISSED_SECS, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            }
        }

        fun showHeadlinerInSpacesHeader(): Boolean {
            return headlinerAdConfig.value.headliner.displayInHeader
        }

        private fun canShowHeadlinerPerDismissTime(): Boolean {
            val sharedPrefs = ImgurSharedPrefs.getDefaultPrefs()
            // The default of 0 means a never-dismissed ad has a huge elapsed time and is always
            // allowed.
            val dismissTime = sharedPrefs.getLong(HEADLINER_AD_DISMISSED_SECS, 0)
            val dismissElapsedTimeInSeconds =
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - dismissTime
            // For example, dismissedHours 24 gives 86400 s. A dismissal 10 hours ago gives 36000
            // s, and 36000 < 86400, so the result is false. A dismissedHours of 0 always allows
            // the ad.
            val headlinerAdDismissInSeconds = TimeUnit.HOURS.toSeconds(headlinerAdConfig.value.headliner.dismissedHours.toLong())
            return dismissElapsedTimeInSeconds >= headlinerAdDismissInSeconds
        }

        private fun canShowInSelectedTab(galleryType: GalleryType): Boolean {
            val headlinerAds = headlinerAdConfig.value.headliner

            return when {
                // RANDOM shares the most-viral setting; every other gallery type hides the
                // headliner.
                galleryType == MOST_VIRAL || galleryType == RANDOM -> {
                    headlinerAds.displayInMostViral
                }

                galleryType == USER_SUB -> {
                    headlinerAds.displayInUserSub
                }

                else -> {
                    false
                }
            }
        }
    }

    interface Listener {
        fun onSubscriptionSettingsChanged()
    }

    class Sticky {
        /**
         * Recomputed on each access, and the first matching check decides the reason. For example,
         * a no-ads subscriber on a no ads day gets SUBSCRIBED_TO_NO_ADS rather than NO_ADS_DAY,
         * and force-ads beats every hide reason.
         */
        val adsEligibility: AdsEligibility get() {
            return if (FeatureUtils.isForceAdsEnabled()) {
                AdsEligibility.Show()
            } else if (isUserSubscribedToNoAds()) {
                AdsEligibility.Hide(HideReason.SUBSCRIBED_TO_NO_ADS)
            } else if (isNoAdsDay) {
                AdsEligibility.Hide(HideReason.NO_ADS_DAY)
            } else if (!showAdsOnFTUE()) {
                AdsEligibility.Hide(HideReason.AD_FREE_FTUE)
            } else if (!BrireNoAds.getInstance().shouldShowAds) {
                AdsEligibility.Hide(HideReason.REWARDED_AD_FREE)
            } else {
                AdsEligibility.Show()
            }
        }
    }

    class Banner300x250 {
        fun isAdEnabled(): Boolean {
            // Uses the same rule as isFeedAdEnabled, so forcing ads overrides every other
            // condition.
            val adsEnabled = isAllAdsEnabled() && !isUserSubscribedToNoAds()
            return FeatureUtils.isForceAdsEnabled() || adsEnabled
        }
    }
}
