/*
 * Holds one remotely configured flag, phone verification. The generated mapper fills it from the
 * JSON key phone_verification_enabled, and it defaults to true when the key is absent.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class RegistrationSettings constructor(phoneVerificationEnabled: Boolean = true) {

    @JsonField(name = ["phone_verification_enabled"])
    var phoneVerificationEnabled: Boolean = phoneVerificationEnabled
        /**
         * The mapper can still assign it because it is Java code in the same package.
         */
        protected set

    companion object {
        const val FIREBASE_KEY = "registration_setting"
    }
}
