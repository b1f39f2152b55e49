/*
 * A mutable holder for the name and variant strings, both null by default, which LoganSquare maps
 * under the JSON keys shown. FIREBASE_KEY is a constant string kept in the companion.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class AmplitudeExperimentSettings (
    @JsonField(name = ["name"] )
    var name: String? = null,

    @JsonField(name = ["variant"] )
    var variant: String? = null
) {
    companion object {
        const val FIREBASE_KEY = "amplitude_experiment_settings"
    }
}
