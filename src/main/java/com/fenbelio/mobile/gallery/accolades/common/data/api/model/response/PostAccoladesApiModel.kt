/*
 * Holds a decoded response that nests the post, user and accolades JSON objects under their own
 * model types.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.api.model.response

import com.fenbelio.mobile.gallery.accolades.common.data.api.model.accoladesmeta.AccoladesListApiModel
import com.fenbelio.mobile.gallery.accolades.common.data.api.model.accoladesmeta.PostAccoladesCountsApiModel
import com.fenbelio.mobile.gallery.accolades.common.data.api.model.accoladesmeta.UserAccoladesApiModel
import com.squareup.moshi.Json

/**
 * Each property defaults to null, so a key absent from the JSON leaves that property null.
 */
data class PostAccoladesApiModel(
    @Json(name = "id") var id: String? = null,
    @Json(name = "post") var post: PostAccoladesCountsApiModel? = null,
    @Json(name = "user") var user: UserAccoladesApiModel? = null,
    @Json(name = "accolades") var accolades: AccoladesListApiModel? = null,
)
