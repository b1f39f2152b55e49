/*
 * Moshi JSON model reading the nullable reference_id string, which is null when not set.
 */
package com.fenbelio.mobile.common.model.verifyphone

import com.squareup.moshi.Json

data class VerifyPhoneResponse(@Json(name = "reference_id") var referenceId: String? = null)
