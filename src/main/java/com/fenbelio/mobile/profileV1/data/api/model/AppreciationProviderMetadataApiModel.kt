/*
 * One saved appreciation link. The JSON social_id maps to providerUsername, and every field is
 * nullable with a null default.
 */
package com.fenbelio.mobile.profileV1.data.api.model

import com.squareup.moshi.Json

data class AppreciationProviderMetadataApiModel(
    @Json(name = "id")
    var id: Long? = null,
    @Json(name = "provider_name")
    var providerName: String? = null,
    @Json(name = "icon")
    var icon: String? = null,
    @Json(name = "url")
    var url: String? = null,
    @Json(name = "social_id")
    var providerUsername: String? = null,
)
