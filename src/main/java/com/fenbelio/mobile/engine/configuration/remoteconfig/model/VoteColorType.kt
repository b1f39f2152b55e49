package com.fenbelio.mobile.engine.configuration.remoteconfig.model

/**
 * This enum contains all the possible keys for vote colors in remote configuration.
 */
enum class VoteColorType {
    UPVOTE,
    DOWNVOTE,
    UNKNOWN;

    companion object {
        /**
         * Matches case-insensitively; unrecognised keys, empty included, map to UNKNOWN instead of
         * throwing.
         */
        fun fromName(name: String): VoteColorType = when (name.lowercase()) {
            "upvote" -> UPVOTE
            "downvote" -> DOWNVOTE
            else -> UNKNOWN
        }
    }
}
