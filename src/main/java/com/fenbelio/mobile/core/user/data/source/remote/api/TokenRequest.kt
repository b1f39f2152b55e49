/*
 * Carries an account ID with device and fcm token strings, serialized under snake_case JSON keys.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import com.squareup.moshi.Json

data class TokenRequest(
        @Json(name = "account_id")
        var accountId: Long,
        @Json(name = "device_token")
        var deviceId: String = "",
        @Json(name = "fcm_token")
        var fcmToken: String? = ""
)
