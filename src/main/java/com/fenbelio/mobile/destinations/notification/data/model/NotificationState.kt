/*
 * Maps a server state string to a notification state by matching without regard to case. Null or
 * unrecognised strings become UNSEEN.
 */
package com.fenbelio.mobile.destinations.notification.data.model

import java.util.Locale

enum class NotificationState(val value: String) {
    UNSEEN("unseen"),
    READ("read"),
    SEEN("seen");

    companion object {
        fun fromString(value: String?): NotificationState {
            // For example, "READ" lowercases to "read" and matches READ.
            value?.let {
                return NotificationState.values().find { type ->
                    type.value.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT)
                } ?: UNSEEN
            } ?: return UNSEEN
        }
    }
}
