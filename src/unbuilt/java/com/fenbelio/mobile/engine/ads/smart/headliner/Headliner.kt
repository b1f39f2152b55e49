package com.fenbelio.mobile.engine.ads.smart.headliner

import android.content.SharedPreferences
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.tags.picker.GalleryType
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SmartAdsSettings
import com.fenbelio.mobile.util.ImgurSharedPrefs
import java.util.concurrent.TimeUnit

object Headliner {
    /**
     * The preference key comes from string resources, so the app context must exist when this
     * object first loads.
     */
    private val HEADLINER_AD_DISMISSED_SECS = ImgurApplication.getAppContext().getString(R.string.pref_headliner_ad_dismissed_secs)

    private val headlinerAdConfig: ConfigData<SmartAdsSettings>

    init {
        headlinerAdConfig = ImgurApplication.component().config().get(Config.SMART_ADS_SETTINGS)
    }

    /**
     * Checks to see if all the conditions are met to display a Smart headliner ad.
     * @param galleryType The currently active gallery type
     * @return `true` if a Smart headliner ad can be shown, `false` if not
     */
    @JvmStatic
    fun canShowHeadlinerAd(galleryType: GalleryType): Boolean {
        // All of the conditions have to be true
        if (!headlinerAdConfig.getValue().headliner.enabled) {
            return false
        }

        if (!canShowInSelectedTab(galleryType)) {
            return false
        }

        val sharedPrefs: SharedPreferences = ImgurSharedPrefs.getDefaultPrefs()
        // Elapsed seconds since the last dismissal must reach the configured hours. With
        // dismissedHours = 24 the limit is 86400 s, so a dismissal at 1000 s checked at 50000 s
        // gives 49000 s and no ad. A never-dismissed app reads 0 and passes.
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - sharedPrefs.getLong(HEADLINER_AD_DISMISSED_SECS, 0) >= TimeUnit.HOURS.toSeconds(headlinerAdConfig.getValue().headliner.dismissedHours)
    }

    /**
     * Headliner ads for SMART are broken down in two categories: Most Viral, and User Sub. The condition for Most Viral
     * includes traditional Most Viral tab and the Random category.
     * @return `true` if the headliner ad can be shown in the current tab
     */
    private fun canShowInSelectedTab(galleryType: GalleryType): Boolean {
        val mostViral: Boolean =
            galleryType === GalleryType.MOST_VIRAL || galleryType === GalleryType.RANDOM
        val userSub: Boolean = galleryType === GalleryType.USER_SUB
        // && binds tighter than ||. Any gallery type other than these three gives false.
        return mostViral && headlinerAdConfig.getValue().headliner.displayInMostViral ||
                userSub && headlinerAdConfig.getValue().headliner.displayInUserSub
    }

    /**
     * Call when the Smart Headliner ad is dismissed. Stores when the headliner was dismissed so we can rate-limit
     * how often the headliner shows.
     */
    @JvmStatic
    fun onHeadlinerAdDismissed() {
        // Stored in seconds to match the comparison in canShowHeadlinerAd.
        val now: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

        ImgurSharedPrefs.getDefaultPrefs()
            .edit()
            .putLong(HEADLINER_AD_DISMISSED_SECS, now)
            .apply()
    }

    /**
     * Whether the headliner ad should be inserted after it has loaded. Always `false` when headliner ads are disabled.
     */
    @JvmStatic
    fun shouldInsertAfterLoaded(): Boolean {
        if (!headlinerAdConfig.getValue().headliner.enabled) {
            return false
        }
        return headlinerAdConfig.getValue().headliner.insertAfterLoaded
    }
}
