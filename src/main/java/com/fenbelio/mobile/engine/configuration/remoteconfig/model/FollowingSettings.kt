/*
 * Moshi-mapped following settings that hold an optional default option as a raw Int and an
 * optional favourite-prompt configuration.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class FollowingSettings(
    @Json(name = "default_following_option") var defaultFollowingOption: Int? = null,
    @Json(name = "favorite_options") var onFavoritePromptConfig: OnFavoritePromptConfiguration? = null
) {
    companion object {
        const val FIREBASE_KEY: String = "following_settings"
    }
}
