package com.fenbelio.mobile.engine.ads.smart

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SmartAdsSettings
import com.fenbelio.mobile.util.FeatureUtils
import x6.c

/**
 * Builds the SAS ad placements from the remote Smart ads settings.
 */
object ImgurSASAdPlacementFabric {

    /**
     * Settings are fetched once, when this object is first used, and read again on each placement
     * request.
     */
    private val smartAdsSettings: ConfigData<SmartAdsSettings> = ImgurApplication.component().config().get(Config.SMART_ADS_SETTINGS)

    enum class Type {
        HEADLINER
    }

    /* FOR TEST PURPOSES
    * Maybe return the ad which always shows something*/
    private fun maybeReturnTestAdPlacement(): c? {
        // Smart ad type 1 to 3 selects a fixed placement; any other value gives null.
        return when (FeatureUtils.getSmartAdType()) {
            1 -> c.m
            2 -> c.n
            3 -> c.o
            else -> null
        }
    }

    fun getSASAdPlacement(type: Type): c {
        val ads = smartAdsSettings.value
        return when (type) {

            Type.HEADLINER -> {
                // Unless all ads are enabled, ask for no ads with "nad=true"
                val adParams = if (AdsFeatureFlags.isAllAdsEnabled()) null else "nad=true"
                // The placement takes the headliner site, page and format ids, with no extra
                // parameters when all ads are enabled.
                c(
                    ads.headliner.siteId,
                    ads.headliner.pageId,
                    ads.headliner.formatId,
                    adParams
                )
            }
        }
    }
}
