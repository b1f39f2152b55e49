package com.fenbelio.mobile.chat.data.repository

import android.content.Context
import android.content.Intent
import com.fenbelio.mobile.chat.data.ChatUserInfo
import com.fenbelio.mobile.chat.data.source.ChatDataSource
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Private to this file, so only ChatRepositoryImpl.kt code can read these.
 */
private const val BASE_URL_HOST = "chat-api.example"
private const val FIREBASE_PROVIDER = "android-push"

/**
 * The chat repository over the chat service's client: the app's backend hands out the user's chat
 * token and conversation ids, the client does the rest once setupClient has built it.
 */
class ChatRepositoryImpl(private val dataSource: ChatDataSource) : ChatRepository {

    private var client: ChatClient? = null
    private var unreadCountWatch: Job? = null

    override var unreadMessagesCount: Int = 0
        private set

    override fun setupClient(context: Context, pushNotificationIntent: Intent) {
        if (client == null) {
            client = ChatClient.Builder(context.applicationContext).baseUrl(BASE_URL_HOST).build()
        }
    }

    override suspend fun initializeChat(
        userCredential: ChatUserInfo,
        onUnreadCountUpdated: (Int) -> Unit
    ): Result<Boolean> {
        val chatClient = client ?: return Result.failure(IllegalStateException("Chat client is not set up"))
        return dataSource.fetchChatToken().mapCatching { token ->
            val user = User(id = userCredential.userId, name = userCredential.userName, image = userCredential.avatarLink)
            chatClient.connectUser(user, token).isSuccess.also { connected ->
                if (connected) {
                    unreadCountWatch?.cancel()
                    unreadCountWatch = CoroutineScope(Dispatchers.IO).launch {
                        chatClient.totalUnreadCount.collect { count ->
                            unreadMessagesCount = count
                            onUnreadCountUpdated(count)
                        }
                    }
                }
            }
        }
    }

    override suspend fun disconnectChat(): Result<Boolean> {
        unreadCountWatch?.cancel()
        client?.disconnect()
        unreadMessagesCount = 0
        return Result.success(true)
    }

    override suspend fun fetchConversationId(username: String): Result<String> =
        dataSource.fetchConversationId(username)

    override suspend fun markAllRead(): Result<Boolean> = call { markAllRead() }

    override suspend fun deleteConversation(id: String, type: String): Result<Boolean> = call { deleteChannel(type, id) }

    override suspend fun blockUser(userId: String): Result<Boolean> = call { muteUser(userId) }

    override suspend fun unblockUser(userId: String): Result<Boolean> = call { unmuteUser(userId) }

    private fun call(request: ChatClient.() -> Result<Unit>): Result<Boolean> {
        val chatClient = client ?: return Result.failure(IllegalStateException("Chat client is not set up"))
        return chatClient.request().map { true }
    }
}
