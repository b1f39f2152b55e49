/*
 * Stand-in for the Stream chat SDK's client (io.getstream.chat.android, not served by any registry
 * here). It talks to the chat service replacement in this process (ChatService): connectUser
 * checks the token that the app's backend signed for the user, and the calls act for the
 * connected user on the channels, messages, read marks and mutes that the service keeps. Only the
 * members that the app's chat repository, its chat screen and the SDK stand-ins call.
 */
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ChatClient private constructor(val baseUrl: String) {

    private val _currentUser = MutableStateFlow<User?>(null)

    /** The connected chat user, null while not connected. */
    val currentUser: User? get() = _currentUser.value

    val user: StateFlow<User?> = _currentUser

    /** The connected user's unread messages over all channels, read again on every change. */
    val totalUnreadCount: Flow<Int> =
        ChatService.revision.map { currentUser?.let { ChatService.unreadCount(it.id) } ?: 0 }.distinctUntilChanged()

    fun connectUser(user: User, token: String): Result<User> {
        val signedFor = ChatService.verifyToken(token)
            ?: return Result.failure(IllegalArgumentException("The token was not signed by this chat service"))
        if (signedFor != user.id) {
            return Result.failure(IllegalArgumentException("The token is for user $signedFor, not ${user.id}"))
        }
        ChatService.upsertUser(user)
        _currentUser.value = user
        return Result.success(user)
    }

    fun disconnect() {
        _currentUser.value = null
    }

    /** The connected user's channels, latest message first. */
    fun queryChannels(): Result<List<Channel>> = call { ChatService.channelsOf(it) }

    fun getChannel(cid: String): Result<Channel> =
        call { ChatService.channel(cid, it) ?: throw IllegalArgumentException("No channel $cid") }

    fun sendMessage(channelType: String, channelId: String, message: Message): Result<Message> =
        call { ChatService.sendMessage("$channelType:$channelId", it, message) }

    fun markRead(channelType: String, channelId: String): Result<Unit> = call { ChatService.markRead("$channelType:$channelId", it) }

    fun markAllRead(): Result<Unit> = call { ChatService.markAllRead(it) }

    fun deleteChannel(channelType: String, channelId: String): Result<Unit> =
        call { ChatService.deleteChannel("$channelType:$channelId", it) }

    fun muteUser(userId: String): Result<Unit> = call { ChatService.mute(it, userId, true) }

    fun unmuteUser(userId: String): Result<Unit> = call { ChatService.mute(it, userId, false) }

    private fun <T> call(request: (userId: String) -> T): Result<T> {
        val userId = currentUser?.id ?: return Result.failure(IllegalStateException("Chat client is not connected"))
        return runCatching { request(userId) }
    }

    class Builder(private val appContext: Context) {
        private var baseUrl: String = ""

        fun baseUrl(value: String): Builder = apply { baseUrl = value }

        /** Builds the client and makes it the process's instance. */
        fun build(): ChatClient = ChatClient(baseUrl).also { instance = it }
    }

    companion object {
        private var instance: ChatClient? = null

        @JvmStatic
        fun instance(): ChatClient = instance ?: throw IllegalStateException("ChatClient.Builder.build() was not called")
    }
}
