/*
 * Moshi-mapped page payload holding the feed items and the next link, either possibly null.
 */
package com.fenbelio.mobile.destinations.spaces.data.api.model

import com.fenbelio.mobile.common.model.feed.FeedItem
import com.squareup.moshi.Json

class SnacksDataApiModel {
    @Json(name = "items")
    var items: List<FeedItem>? = null

    @Json(name = "next")
    var next: String? = null
}
