package com.fenbelio.mobile.engine.ads.model.fetch

import com.squareup.moshi.Json

class Decisions {
    @Json(name = "sponsored_thumb")
    var sponsoredThumb: SponsoredThumb? = null
}
