/*
 * Stand-in for the Stream chat SDK's channel model (io.getstream.chat.android, not served by any
 * registry here; the chat service itself can't be had). Only the members the app reads; the chat
 * service replacement (client/ChatService) fills them for the user who asks.
 */
package io.getstream.chat.android.models

data class Channel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val members: List<Member> = emptyList(),
    val memberCount: Int = members.size,
    val unreadCount: Int = 0,
    val messages: List<Message> = emptyList(),
) {
    /** The channel's full id, "type:id". */
    val cid: String get() = "$type:$id"
}
