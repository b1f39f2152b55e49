/*
 * Moshi-mapped home header settings: a display switch, off by default, plus an optional logo link,
 * alignment, pixel height cap and clickthrough value, each null unless set.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class HomeHeaderSettings (
        @Json(name = "display_header")
        var displayHeader: Boolean = false,

        @Json(name = "logo_asset")
        var logoAssetLink: String? = null,

        @Json(name = "alignment")
        var alignment: String? = null,

        @Json(name = "max_height_in_pixels")
        var maxHeightInPixels: Int? = null,

        @Json(name = "clickthrough")
        var clickthrough: String? = null,
){
        companion object {
                const val FIREBASE_KEY = "home_header_section"
        }
}
