/*
 * Moshi mapping for a suggestions response, reading the "data" array into suggestionsList.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model

import com.squareup.moshi.Json

data class ImgurGifQuerySuggestionsApiResponse(
    @Json(name = "data")
    var suggestionsList: List<String>? = null,
)
