/*
 * Giphy paging info. For example, offset 25 with count 25 means the next page starts at offset 50.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.data.api.model

import com.squareup.moshi.Json

data class GiphyPaginationApiModel(
        @Json(name = "total_count") var totalCount: Int? = null,
        @Json var count: Int? = null,
        @Json var offset: Int? = null
)
