/*
 * Holds Moshi-mapped settings for the OP appreciation feature, whose JSON names differ from the
 * property names. The feature defaults to off, while its visibility and configurability flags
 * default to on.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class OpAppreciationSettings(
    @Json(name = "is_feature_enabled")
    var enabled: Boolean = false,

    @Json(name = "is_visible_on_posts")
    var visibleOnPosts: Boolean = true,

    @Json(name = "is_visible_on_profile")
    var visibleOnProfile: Boolean = true,

    @Json(name = "is_op_configurable")
    var opConfigurable: Boolean = true,

    @Json(name = "configurable_links")
    var configurableLinks: List<String> = emptyList(),

    @Json(name = "appreciate_button_text")
    var appreciateButtonText: String = "",

    @Json(name = "eligible_op_reputation")
    var eligibleOpReputation: Long = 5_000
) {
    companion object {
        const val FIREBASE_KEY = "op_appreciation_settings"
    }
}
