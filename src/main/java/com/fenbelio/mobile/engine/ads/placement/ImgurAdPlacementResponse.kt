package com.fenbelio.mobile.engine.ads.placement

import com.squareup.moshi.Json

/**
 * The server config's ad placement section: whether the app's own ad placement is on.
 */
data class ImgurAdPlacementResponse(
  @Json(name = "enabled") var enabled: Boolean = false
)
