/*
 * Top-level Giphy list response, holding the JSON "data" array of GIFs and the paging info. Any
 * field may be absent.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model

import com.squareup.moshi.Json

data class GiphyGifsApiResponseModel(
        @Json(name = "data") var gifApiModelList: List<GiphyGifApiModel>? = null,
        @Json var pagination: GiphyPaginationApiModel? = null,
)
