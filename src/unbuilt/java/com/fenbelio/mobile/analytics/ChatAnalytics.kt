/*
 * Builds Chat-category analytics events and hands them to the application component's amplitude()
 * logger. Each tracker takes its event name from EventName, puts any properties in a map wrapped
 * as a JSONObject, and logs it. The mark-all-read event carries no properties.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.kotlin.assertNotNull
import org.json.JSONObject

/**
 * Dedicated to tracking meaningful user events in the Image Chat feature.
 */
class ChatAnalytics {
    /**
     * The value strings, not the constant names, are what gets logged as event names.
     */
    enum class EventName(val value: String) {
        VIEWED("Viewed"),
        MESSAGE_SENT("Message Sent"),
        CONVERSATION_VIEWS("Conversation Viewed"),
        MARK_ALL_READ("Mark All Read");
    }

    enum class AttachmentType(val value: String) {
        IMAGE("Image"),
        ALBUM("Album"),
        GALLERY_POST("Gallery Post"),
        COMMENT("Comment"),
        NONE("None");
    }

    companion object {
        private const val KEY_UNREAD_COUNT = "Unread Count"
        private const val EVENT_NAME_CHAT = "Chat"
        private const val KEY_ATTACHMENT = "Attachment"
        private const val KEY_LENGTH = "Length"

        @JvmStatic
        fun trackViewed(unreadCount: Int) {
            // Viewed and Conversation Viewed events carry the same single property: an unread
            // count of 4 gives {"Unread Count": 4}.
            val properties = mapOf<String, Any>(
                KEY_UNREAD_COUNT to unreadCount
            )
            ImgurApplication.component().amplitude()
                    .logEvent(EVENT_NAME_CHAT, EventName.VIEWED.value, JSONObject(properties))
        }

        @JvmStatic
        fun trackConversationViewed(unreadCount: Int) {
            val properties = mapOf<String, Any>(
                KEY_UNREAD_COUNT to unreadCount
            )
            ImgurApplication.component().amplitude().logEvent(
                EVENT_NAME_CHAT,
                EventName.CONVERSATION_VIEWS.value,
                JSONObject(properties)
            )
        }

        @JvmStatic
        fun trackMessageSent(
            attachmentType: AttachmentType?,
            length: Int
        ) {
            assertNotNull(attachmentType, "trackMessageSent: Got null attachmentType")
            // A null attachmentType is still logged: the ?. call yields null and toString() turns
            // it into the text "null" rather than the value of AttachmentType.NONE.
            val properties = mapOf<String, Any>(
                KEY_ATTACHMENT to attachmentType?.value.toString(),
                KEY_LENGTH to length
            )
            ImgurApplication.component().amplitude().logEvent(
                EVENT_NAME_CHAT,
                EventName.MESSAGE_SENT.value,
                JSONObject(properties)
            )
        }

        @JvmStatic
        fun trackMarkAllRead() {
            ImgurApplication.component().amplitude().logEvent(
                EVENT_NAME_CHAT,
                EventName.MARK_ALL_READ.value
            )
        }
    }
}
