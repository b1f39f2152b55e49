/*
 * Decides whether ads are shown at all, from a stored preference or from a server list of no-ads
 * days checked against the device's location. save stores the result and sets the global
 * AdsFeatureFlags.isNoAdsDay to its inverse. The response constructor passes false so preferences
 * are skipped and enabled comes only from the location check.
 */
package com.fenbelio.mobile.engine.ads.placement

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.model.AllAdsResponse
import com.fenbelio.mobile.engine.configuration.GeoLocationConfigData
import com.squareup.moshi.Json

class ImgurAllAdsPlacement {
    @Json(name = "enabled")
    var enabled = true // false on a no-ads day

    @JvmOverloads
    constructor(useDefaultValues: Boolean = true) {
        if (useDefaultValues) {
            setupWithDefaultValue()
        }
    }

    constructor(allAdsResponse: AllAdsResponse, geoLocationConfigData: GeoLocationConfigData) : this(false) {
        enabled = isAllAdsEnabled(allAdsResponse, geoLocationConfigData)
    }


    /**
     * Returns false as soon as any no-ads day that is currently on time covers this location.
     * Example: targeting {"US": region ["CA"]} with a device in US/CA gives false. A device in
     * US/NY matches no list for that day, so the loop moves on.
     */
    private fun isAllAdsEnabled(allAdsResponse: AllAdsResponse, geoLocationConfigData: GeoLocationConfigData): Boolean {
        val countryCode = geoLocationConfigData.countryCode

        if (countryCode == null) {
            // Don't enable all ads when country wasn't found.
            return false
        }

        // Days that are not on time are skipped entirely.
        for (noAds in allAdsResponse.noAdsDays) {
            val isOnTime = noAds.isOnTime()
            if (isOnTime) {
                // Empty targeting means the day applies to every country.
                if (noAds.targeting.isEmpty()) {
                    return false
                }

                // A country absent from targeting is not affected by this day.
                val locationParams = noAds.targeting[countryCode]
                if (locationParams == null) {
                    continue
                }
                // A country entry with no region, city or metro lists covers the whole country.
                if (locationParams.region.isEmpty()
                        && locationParams.city.isEmpty()
                        && locationParams.metroCode.isEmpty()) {
                    return false
                }

                if (locationParams.region.contains(geoLocationConfigData.region)) {
                    return false
                }
                if (locationParams.city.contains(geoLocationConfigData.city)) {
                    return false
                }
                if (locationParams.metroCode.contains(geoLocationConfigData.metroCode)) {
                    return false
                }

            }
        }

        // No current no-ads day matched this location.
        return true
    }

    private fun setupWithDefaultValue() {
        val key = ImgurApplication.component().resources().getString(R.string.ads_imgur_all_ads_default)
        val sharedPrefs = ImgurApplication.component().sharedPrefs()
        enabled = sharedPrefs.getBoolean(key, ImgurApplication.component().resources().getBoolean(R.bool.ads_imgur_all_ads_default_value))
    }

    fun save() {
        val key = ImgurApplication.component().resources().getString(R.string.ads_imgur_all_ads_default)
        val sharedPrefs = ImgurApplication.component().sharedPrefs()
        sharedPrefs.edit().putBoolean(key, enabled).apply()
        // Kept in step with the saved flag so other code can read the no-ads state without going
        // to preferences.
        AdsFeatureFlags.isNoAdsDay = !enabled
    }


}
