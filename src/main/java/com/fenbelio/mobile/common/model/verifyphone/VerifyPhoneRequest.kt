/*
 * Moshi JSON body with a phone number and region code, both nullable and null by default.
 */
package com.fenbelio.mobile.common.model.verifyphone

import com.squareup.moshi.Json

data class VerifyPhoneRequest(
        @Json(name = "phone_number") var phone_number: String? = null,
        @Json(name = "region_code") var region_code: String? = null)
