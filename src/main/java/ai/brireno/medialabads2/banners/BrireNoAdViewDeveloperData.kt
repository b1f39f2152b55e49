/*
 * Keeps one mutable developer-data record per string id, created on first lookup and all dropped
 * on destroy, alongside an optional next-refresh uptime.
 */
package ai.brireno.medialabads2.banners

import ai.brireno.medialabads2.analytics.AdRevenueInfo

class BrireNoAdViewDeveloperData {

    class AdViewDeveloperData {
        internal var adSource: String? = null
        internal var anaBidId: String? = null
        /**
         * -1 marks a duration not yet measured, and reset() restores it.
         */
        internal var adRequestDurationMillis: Long = -1
        internal var errorCode: Int = 0
        internal var adRevenueInfo: AdRevenueInfo? = null

        internal fun reset() {
            errorCode = 0
            adRequestDurationMillis = -1
            adSource = null
            anaBidId = null
            adRevenueInfo = null
        }
    }

    private val devDataById = mutableMapOf<String, AdViewDeveloperData>()
    internal var nextRefreshUpTimeMillis: Long? = null

    internal fun destroy() {
        devDataById.clear()
    }

    internal fun getDevData(id: String): AdViewDeveloperData {
        // Each lookup of an id returns the same record until destroy() clears the map.
        return devDataById[id] ?: AdViewDeveloperData().also { devDataById[id] = it }
    }
}
