/*
 * Carries login-method switches read from JSON. enableEmail and enableOpenPass are plain booleans
 * that default to false, while the Facebook, Google and phone-verification switches are nullable,
 * so null stays distinct from false.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * Data class for login settings.
 */
data class LoginSettings(
    @Json(name = "enable_email")
    var enableEmail: Boolean = false,

    @Json(name = "openpass_enabled")
    var enableOpenPass: Boolean = false,

    @Json(name = "facebook_enabled")
    var enableFacebook: Boolean? = null,

    @Json(name = "google_enabled")
    var enableGoogle: Boolean? = null,

    @Json(name = "enable_phone_verification")
    var enablePhoneVerification: Boolean? = true
) {

    companion object {
        const val FIREBASE_KEY = "login_settings"
    }
}
