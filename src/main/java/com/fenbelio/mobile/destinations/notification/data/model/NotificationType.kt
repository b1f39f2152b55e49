/*
 * Maps the server's notification type string to an enum constant by comparing it, ignoring case,
 * with each entry's value. Null or unmatched input gives UNKNOWN.
 */
package com.fenbelio.mobile.destinations.notification.data.model

import java.util.Locale

enum class NotificationType(val value: String) {
    COMMENT_POINTS("commentpoints"),
    POST_POINTS("postpoints"),
    TROPHY("trophy"),
    REPUTATION("account"),
    MESSAGE("message"),
    POST_HIT_MOST_VIRAL("mostviral"),
    POST_MENTION("postmention"),
    FOLLOW_MOST_VIRAL("followmostviral"),
    POST_COMMENT("postcommentgroup"),
    COMMENT_REPLY("commentreplygroup"),
    COMMENT_MENTION("commentmention"),
    ACCOLADE("accoladegroup"),
    FOLLOW_SUBMITTED("followsubmitted"),
    /**
     * The capital U does not matter, because both sides are lowercased, so a server value of
     * "unknown" matches this entry.
     */
    UNKNOWN("Unknown");

    companion object {
        fun fromString(value: String?): NotificationType {
            value?.let {
                return entries.find { type ->
                    type.value.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT)
                } ?: UNKNOWN
            } ?: return UNKNOWN
        }
    }
}
