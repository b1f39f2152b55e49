/*
 * Stand-in for the Stream chat SDK's client (io.getstream.chat.android, not served by any registry
 * here). The chat service can't be had, so the client never connects: connectUser fails, there
 * are no channels, and every call on a channel or user fails with "not connected". Only the
 * members that ChatRepositoryImpl calls.
 */
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.models.User

class ChatClient private constructor(val baseUrl: String) {

    /** The signed-in chat user; null while not connected, which is always here. */
    var currentUser: User? = null
        private set

    fun connectUser(user: User, token: String): Result<User> =
        Result.failure(IllegalStateException("The chat service is not reachable; ${user.id} is not connected"))

    fun disconnect() {
        currentUser = null
    }

    fun markAllRead(): Result<Unit> = notConnected()

    fun deleteChannel(channelType: String, channelId: String): Result<Unit> = notConnected()

    fun muteUser(userId: String): Result<Unit> = notConnected()

    fun unmuteUser(userId: String): Result<Unit> = notConnected()

    private fun notConnected(): Result<Unit> = Result.failure(IllegalStateException("Chat client is not connected"))

    class Builder(private val appContext: Context) {
        private var baseUrl: String = ""

        fun baseUrl(value: String): Builder = apply { baseUrl = value }

        fun build(): ChatClient = ChatClient(baseUrl)
    }
}
