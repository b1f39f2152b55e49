/*
 * Holds whether all ads are enabled. The value is loaded from shared preferences on construction
 * and can be replaced by an AllAdsResponse or by JSON. save stores it under the same key and then
 * passes it to the banner ad repository.
 */
package com.fenbelio.mobile.ads.placement

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.model.AllAdsResponse

@JsonObject
class ImgurAllAdsPlacement() {

    @JsonField
    var enabled: Boolean = true

    /**
     * Load whether all ads are enabled from shared preferences
     */
    init {
        // This runs after the initializer, so enabled starts from the stored preference or
        // default_all_ads_enabled, not from true.
        val adsEnabledPref = ImgurApplication.component().resources().getString(R.string.pref_all_ads_enabled)
        val prefs = ImgurApplication.component().sharedPrefs()

        val default = ImgurApplication.component().resources().getBoolean(R.bool.default_all_ads_enabled)
        enabled = prefs.getBoolean(adsEnabledPref, default)
    }

    fun save() {
        val adsEnabledPref = ImgurApplication.component().resources().getString(R.string.pref_all_ads_enabled)
        val prefs = ImgurApplication.component().sharedPrefs()

        // apply updates the in-memory preferences at once, so a placement built afterwards reads
        // the new value.
        prefs.edit().putBoolean(adsEnabledPref, enabled).apply()

        ImgurApplication.component().bannerAdRepo().setAdsEnabled(enabled)
    }

    /**
     * this() runs first and reads preferences. The response's value then replaces that value, and
     * nothing is persisted until save is called.
     */
    constructor(allAdsResponse: AllAdsResponse) : this() {
        enabled = allAdsResponse.enabled
    }
}
