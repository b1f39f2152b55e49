package com.fenbelio.mobile.engine.ads.model.fetch

import com.squareup.moshi.Json

class Content {
    @Json(name = "data")
    var data: Data? = null
}
