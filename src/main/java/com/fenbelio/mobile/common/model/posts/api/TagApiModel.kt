/*
 * Moshi JSON model of a tag with its key, display text, background id, accent and promoted flag,
 * each under a snake_case key.
 */
package com.fenbelio.mobile.common.model.posts.api

import com.squareup.moshi.Json

data class TagApiModel (
    @Json(name = "tag") var tag: String="",
    @Json(name = "display") var display: String="",
    @Json(name = "background_id") var backgroundId: String="",
    @Json(name = "accent") var accent: String="",
    @Json(name = "is_promoted") var promoted: Boolean=false
)
