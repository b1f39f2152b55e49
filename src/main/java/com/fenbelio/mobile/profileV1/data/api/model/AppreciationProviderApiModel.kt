/*
 * One appreciation provider from the providers list. The JSON base_url maps to appreciationUrl,
 * and every field is nullable with a null default.
 */
package com.fenbelio.mobile.profileV1.data.api.model

import com.squareup.moshi.Json

data class AppreciationProviderApiModel(
    @Json(name = "id")
    var id: Long? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "base_url")
    var appreciationUrl: String? = null,
    @Json(name = "icon")
    var icon: String? = null,
    @Json(name = "input_hint")
    var inputHint: String? = null,
    @Json(name = "input_type")
    var inputType: String? = null
)
