/*
 * Turns an update-kind name from remote config into an UpdateType value.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

enum class UpdateType {
    FLEXIBLE,
    IMMEDIATE,
    UNKNOWN;

    companion object {
        /**
         * Matching ignores case, so "Flexible" gives FLEXIBLE; any other text, including an empty
         * string, gives UNKNOWN.
         */
        fun fromName(name: String): UpdateType = when (name.lowercase()) {
            "flexible" -> FLEXIBLE
            "immediate" -> IMMEDIATE
            else -> UNKNOWN
        }
    }
}
