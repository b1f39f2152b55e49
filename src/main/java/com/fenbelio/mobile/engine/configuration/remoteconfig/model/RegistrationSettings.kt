/*
 * Holds one Moshi-mapped flag for phone verification, which defaults to true.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class RegistrationSettings(
        @Json(name = "phone_verification_enabled")
        var phoneVerificationEnabled: Boolean = true
) {
    companion object {
        const val FIREBASE_KEY = "registration_setting"
    }
}
