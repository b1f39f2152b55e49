package com.fenbelio.mobile.chat.data.repository

import android.content.Context
import android.content.Intent
import com.fenbelio.mobile.chat.data.ChatUserInfo

interface ChatRepository {
    /**
     * Suspends; the conversation id or the failure is delivered through the Result.
     */
    suspend fun fetchConversationId(username: String): Result<String>

    /**
     * Chat client related setup and teardown
     */
    suspend fun initializeChat(
        userCredential: ChatUserInfo,
        onUnreadCountUpdated: (Int) -> Unit
    ): Result<Boolean>

    suspend fun disconnectChat(): Result<Boolean>

    val unreadMessagesCount: Int

    suspend fun markAllRead(): Result<Boolean>

    suspend fun deleteConversation(id: String, type: String): Result<Boolean>

    suspend fun blockUser(userId: String): Result<Boolean>

    suspend fun unblockUser(userId: String): Result<Boolean>

    /**
     * The only non-suspending function here, so it can be called outside a coroutine.
     */
    fun setupClient(context: Context, pushNotificationIntent: Intent)
}
