package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonObject
import com.fenbelio.mobile.engine.configuration.serverconfig.api.NimbusAdPlacementResponse

/**
 * Configuration for Nimbus ad placements, read under [FIREBASE_KEY].
 * The data model itself is inherited from [NimbusAdPlacementResponse].
 */
@JsonObject
class NimbusAdSettings : NimbusAdPlacementResponse() {
    companion object {
        /**
         * Changing this value changes which remote entry is parsed into these settings.
         */
        const val FIREBASE_KEY: String = "nimbus_ad_placement"
    }
}
