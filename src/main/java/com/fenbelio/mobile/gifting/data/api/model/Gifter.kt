/*
 * One entry of the claim answer's gifters list; the three checks compare type with exact,
 * case-sensitive strings, so any other value matches none.
 */
package com.fenbelio.mobile.gifting.data.api.model

import com.squareup.moshi.Json

data class Gifter(
        @Json(name = "type") var type: String = "",
        @Json(name = "username") var username: String? = null,
        @Json(name = "amount") var amount: Double = 0.0
) {
    fun isAnonymous(): Boolean {
        return type == "anonymous"
    }

    fun isSecretSanta(): Boolean {
        return type == "secretsanta"
    }

    fun isUser(): Boolean {
        return type == "user"
    }
}
