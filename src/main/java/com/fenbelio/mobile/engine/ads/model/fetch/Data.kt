package com.fenbelio.mobile.engine.ads.model.fetch

import com.squareup.moshi.Json

class Data {
    @Json(name = "customData")
    var customData: CustomData? = null
}
