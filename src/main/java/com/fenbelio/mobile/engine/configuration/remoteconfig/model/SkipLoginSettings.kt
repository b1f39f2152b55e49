package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Contains configuration data for "skip login" functionality
 */
@JsonObject
open class SkipLoginSettings {

    /**
     * If the feature is enabled or not
     */
    @JsonField
    var enabled: Boolean = true

    /**
     * enabled stays true when the JSON omits it, since parsing starts from this default.
     */
    companion object {
        const val FIREBASE_KEY: String = "skip_login"
    }
}
