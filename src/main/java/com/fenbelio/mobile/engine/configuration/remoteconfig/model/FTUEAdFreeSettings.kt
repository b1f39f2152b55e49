/*
 * Moshi-mapped first-run ad settings whose fields are both nullable, so a missing value can be
 * told apart from false or zero.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class FTUEAdFreeSettings(
    @Json(name = "ads_on") var adsOn: Boolean? = null,
    @Json(name = "days_since_install") var daysSinceInstall: Int? = null,
) {
    companion object {
        const val FIREBASE_KEY: String = "FTUE_ads"
    }
}
