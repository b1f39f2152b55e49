/*
 * Holds the April Fools 2023 feature switches and color lists, mapped from the JSON names given in
 * each @Json annotation. Each property is mutable and declares a default of false or an empty
 * list, which leaves every change off when built without arguments.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

// Data that records what configuration we should have for April Fools 2023 experience
data class AprilFools2023Settings(
    @Json(name = "transformEngagementBar")
    var transformEngagementBar: Boolean = false,
    @Json(name = "transformPostTiles")
    var transformPostTiles: Boolean = false,
    @Json(name = "transformComments")
    var transformComments: Boolean = false,
    @Json(name = "commentProgressBar")
    var commentProgressBar: Boolean = false,
    @Json(name = "updateImgurLogo")
    var updateImgurLogo: Boolean = false,
    @Json(name = "voteColors")
    var voteColors: List<AprilFoolsGradientColor> = listOf(),
    @Json(name = "gradients")
    var gradients: List<AprilFoolsGradientColor> = listOf(),
) {
    /**
     * Key string under which these settings are stored in remote configuration.
     */
    companion object {
        const val FIREBASE_KEY = "april_fools_2023_settings"
    }
}
