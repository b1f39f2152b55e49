/*
 * Maps a provider name to one of the enum constants.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

enum class EmeraldProviderType(private val value: String) {
    COIL("coil"),
    IAP("iap"),
    NONE("none");

    companion object {
        fun fromString(providerName: String?): EmeraldProviderType {
            // The match ignores case, so "COIL" gives COIL, while null or unknown names give NONE.
            return values().firstOrNull { it.value.equals(providerName, true) }
                    ?: NONE
        }
    }
}
