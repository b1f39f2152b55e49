/*
 * Moshi model that maps an account's "id", "username" and "avatar" JSON fields; the id is 0 until
 * set.
 */
package com.fenbelio.mobile.common.model.comment

import com.squareup.moshi.Json

class Account(
        // Account fields
        @Json(name = "id")
        var id: Long = 0,
        @Json(name = "username")
        var username: String? = null,
        @Json(name = "avatar")
        var avatar: String? = null)
