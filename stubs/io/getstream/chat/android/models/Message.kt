/*
 * Stand-in for the Stream chat SDK's message model (not served here). Only the members the app
 * reads or sets.
 */
package io.getstream.chat.android.models

data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val type: String = "",
    val skipPushNotification: Boolean = false,
    val skipEnrichUrl: Boolean = false,
)
