/*
 * Holds the reference_id string from a phone-verification JSON response; it stays null when the
 * key is absent.
 */
package com.fenbelio.mobile.model.verifyphone

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class VerifyPhoneResponse {

    @JsonField(name = ["reference_id"])
    var referenceId: String? = null

}
