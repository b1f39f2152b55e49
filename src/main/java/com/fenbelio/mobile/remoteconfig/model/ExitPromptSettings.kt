/*
 * Holds one boolean flag, false until JSON data sets it through the LoganSquare field mapping.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Settings for the exit confirmation prompt
 */
@JsonObject
class ExitPromptSettings {

    @JsonField
    var enabled: Boolean = false

    companion object {
        const val FIREBASE_KEY = "exit_confirmation_prompt"
    }
}
