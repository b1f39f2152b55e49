package ai.brireno.medialabads2.analytics

/**
 * Told the revenue of each ad impression.
 */
interface AdRevenueListener {
    fun onRevenue(info: AdRevenueInfo)
}
