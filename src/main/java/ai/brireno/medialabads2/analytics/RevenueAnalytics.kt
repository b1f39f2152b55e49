package ai.brireno.medialabads2.analytics

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.analytics.AdRevenueInfo.Constants.dataMetricalType

/**
 * Reports the revenue of a shown ad: as an analytics event, and to the app's revenue listener
 * (BrireNoAds.addRevenueListener).
 */
internal class RevenueAnalytics(private val analytics: Analytics) {
    fun reportRevenue(adRevenueInfo: AdRevenueInfo, adRequestId: String) {
        analytics.track(
            "Ad Revenue",
            extra = adRevenueInfo.adUnit,
            extra2 = adRequestId,
            objectType = adRevenueInfo.adPlatform.dataMetricalType(),
            placementId = adRevenueInfo.adPlacementId,
            domain = adRevenueInfo.adSource,
            revenue = adRevenueInfo.value,
        )
        BrireNoAds.instance.adRevenueListener?.onRevenue(adRevenueInfo)
    }
}
