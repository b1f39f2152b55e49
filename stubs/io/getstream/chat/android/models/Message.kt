/*
 * Stand-in for the Stream chat SDK's message model (not served here). Only the members the app
 * and the chat service replacement read or set.
 */
package io.getstream.chat.android.models

import java.util.Date

data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val type: String = "",
    val user: User = User(),
    val createdAt: Date? = null,
    val skipPushNotification: Boolean = false,
    val skipEnrichUrl: Boolean = false,
)
