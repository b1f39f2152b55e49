package com.fenbelio.mobile.common

import com.fenbelio.mobile.common.model.AllAdsResponse
import com.fenbelio.mobile.common.model.LocationParams
import com.fenbelio.mobile.common.model.NoAdsDaysApiModel
import com.fenbelio.mobile.engine.ads.placement.ImgurAllAdsPlacement
import com.fenbelio.mobile.engine.configuration.GeoLocationConfigData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A no-ads day from the server config: where it applies and is running, saving the placement
 * turns the feed and sticky ads off; elsewhere ads stay on.
 */
@RunWith(RobolectricTestRunner::class)
class NoAdsDayTest {
    @After
    fun endNoAdsDay() {
        AdsFeatureFlags.isNoAdsDay = false
    }

    @Test
    fun runningNoAdsDayInTheUsersRegionTurnsAdsOff() {
        val now = System.currentTimeMillis() / 1000
        val config = AllAdsResponse(
            listOf(NoAdsDaysApiModel(now - 60, now + 3600, mapOf("US" to LocationParams(region = listOf("CA")))))
        )

        ImgurAllAdsPlacement(config, GeoLocationConfigData("US", "NY", "New York", "501")).save()
        assertTrue(AdsFeatureFlags.isFeedAdEnabled())

        ImgurAllAdsPlacement(config, GeoLocationConfigData("US", "CA", "Oakland", "807")).save()
        assertFalse(AdsFeatureFlags.isFeedAdEnabled())
        val sticky = AdsFeatureFlags.sticky.adsEligibility as AdsEligibility.Hide
        assertEquals(HideReason.NO_ADS_DAY, sticky.reason)
        // Saved for the next start too.
        assertFalse(ImgurAllAdsPlacement().enabled)
    }
}
