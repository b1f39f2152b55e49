/*
 * Moshi model of a sponsored thumbnail, holding its optional contents list.
 */
package com.fenbelio.mobile.engine.ads.model.fetch

import com.squareup.moshi.Json

class SponsoredThumb {
    @Json(name = "contents")
    var contents: List<Content>? = null
}
