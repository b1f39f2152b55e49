package com.fenbelio.mobile.engine.configuration.remoteconfig.model

/**
 * Enum for the site logo position type
 */
enum class LogoPositionType {
    LEFT,
    CENTER,
    RIGHT;

    /**
     * Matching ignores case, so "Center" gives CENTER; null or any unknown name falls back to
     * LEFT.
     */
    companion object {
        /**
         * Returns the enum value associated with this string
         * @param name The enum name as a string matching the enum case: "left", "center", "right"
         *
         * @return The [LogoPositionType] matching the name if valid, otherwise LEFT.
         */
        fun fromName(name: String?) = when (name?.lowercase()) {
            "center" -> CENTER
            "right" -> RIGHT
            else -> LEFT
        }
    }

}
