package com.fenbelio.mobile.engine.analytics

import com.fenbelio.mobile.common.kotlin.assertNotNull

import kotlin.jvm.JvmStatic

import org.json.JSONObject

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ChatAnalytics : KoinComponent {
    private const val EVENT_NAME_CHAT = "Chat"
    private const val KEY_LENGTH = "Length"
    private const val KEY_ATTACHMENT = "Attachment"
    private const val KEY_UNREAD_COUNT = "Unread Count"

    @JvmStatic
    fun trackViewed(unreadCount: Int) {
        val map = hashMapOf<String, Any>()
        map[KEY_UNREAD_COUNT] = unreadCount
        (get<DataAnalyticsTracker>()).logEvent(EVENT_NAME_CHAT, EventName.VIEWED.value, JSONObject(map));
    }

    @JvmStatic
    fun trackMessageSent(attachmentType: AttachmentType?, length: Int) {
        // If the assertion lets execution continue, a null type is logged as the text "null",
        // since toString() accepts a nullable receiver.
        assertNotNull(attachmentType, "trackMessageSent: Got null attachmentType");

        val map = hashMapOf<String, Any>()
        // Logs the value string, such as "Gallery Post", as the event names do.
        map[KEY_ATTACHMENT] = attachmentType?.value.toString()
        map[KEY_LENGTH] = length
        (get<DataAnalyticsTracker>()).logEvent(EVENT_NAME_CHAT, EventName.MESSAGE_SENT.value, JSONObject(map))
    }

    @JvmStatic
    fun trackConversationViewed(unreadCount: Int) {
        val map = hashMapOf<String, Any>()
        map[KEY_UNREAD_COUNT] = unreadCount
        (get<DataAnalyticsTracker>()).logEvent(EVENT_NAME_CHAT, EventName.CONVERSATION_VIEWS.value, JSONObject(map))
    }

    @JvmStatic
    fun trackMarkAllRead() {
        (get<DataAnalyticsTracker>()).logEvent(EVENT_NAME_CHAT, EventName.MARK_ALL_READ.value)
    }

    /**
     * The value strings are the logged event names; CONVERSATION_VIEWS sends "Conversation
     * Viewed", so renaming a constant leaves the logged data unchanged.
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

}
