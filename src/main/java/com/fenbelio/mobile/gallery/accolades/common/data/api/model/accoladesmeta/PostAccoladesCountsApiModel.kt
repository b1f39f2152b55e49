/*
 * Moshi model mapping each accolade key to its count for a post.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.api.model.accoladesmeta

import com.squareup.moshi.Json

data class PostAccoladesCountsApiModel(
    @Json(name = "accolades_counts")
    var accoladesCounts: Map<String, Long>? = null
)
