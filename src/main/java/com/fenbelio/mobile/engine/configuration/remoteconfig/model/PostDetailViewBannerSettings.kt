/*
 * Flags whether the post detail banner uses a separate ad unit, which stays off unless set.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class PostDetailViewBannerSettings(
    @Json(name = "use_separate_ad_unit") var useSeparateAdUnit: Boolean = false
) {
    companion object {
        const val FIREBASE_KEY = "post_detail_view_banner_settings"
    }
}
