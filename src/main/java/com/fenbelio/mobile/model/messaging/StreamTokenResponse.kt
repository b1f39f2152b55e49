/*
 * Mutable holder for the single nullable token that the mapper fills when parsing and writes out
 * when serializing.
 */
package com.fenbelio.mobile.model.messaging

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class StreamTokenResponse(
    @JsonField
    var token: String? = null,
)
