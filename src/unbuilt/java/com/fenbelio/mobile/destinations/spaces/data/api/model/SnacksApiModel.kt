package com.fenbelio.mobile.destinations.spaces.data.api.model

import com.squareup.moshi.g

/**
 * Top-level API model for snacks
 */
class SnacksApiModel {

    /**
     * Every field is nullable; keys absent from the JSON leave it null.
     */
    @g(name = "data")
    var data: SnacksDataApiModel? = null

    @g(name = "status")
    var status: Int? = null

    @g(name = "success")
    var success: Boolean? = null
}
