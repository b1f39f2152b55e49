/*
 * Moshi-mapped GIF picker settings: a Giphy switch, off by default, and a category list, empty by
 * default.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class GifPickerSettings(
        @Json(name = "giphy_enabled")
        var isGiphyEnabled: Boolean = false,

        @Json(name = "categories")
        var gifCategories: List<GifCategorySettings> = emptyList(),
) {

        companion object {
                /**
                 * Compile-time constant, readable without an instance of the class.
                 */
                const val FIREBASE_KEY = "gif_picker"
        }
}
