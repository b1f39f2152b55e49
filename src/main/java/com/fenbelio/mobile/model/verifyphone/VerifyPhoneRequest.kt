/*
 * Holds a phone number and a region code as nullable strings, which are read from and written to
 * JSON under the keys phone_number and region_code.
 */
package com.fenbelio.mobile.model.verifyphone

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class VerifyPhoneRequest {

    @JsonField
    var phone_number: String? = null

    @JsonField
    var region_code: String? = null

    /**
     * parse in the mapper builds the object with this constructor and sets the fields afterwards.
     */
    constructor() {}

    constructor(phoneNumber: String, regionCode: String) {
        this.phone_number = phoneNumber
        this.region_code = regionCode
    }
}
