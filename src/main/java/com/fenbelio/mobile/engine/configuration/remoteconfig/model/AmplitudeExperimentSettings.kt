/*
 * A Moshi model that holds an experiment's name and variant, read from the JSON keys of the same
 * names.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

class AmplitudeExperimentSettings (
        @Json(name = "name")
        var name: String? = null,
        @Json(name = "variant")
        var variant: String? = null
) {

    companion object {
        const val FIREBASE_KEY = "amplitude_experiment_settings"
    }
}
