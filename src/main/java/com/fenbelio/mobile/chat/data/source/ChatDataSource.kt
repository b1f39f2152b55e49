package com.fenbelio.mobile.chat.data.source

/**
 * Contract for chat backend calls; ChatRemoteDataSource implements it over ChatApi.
 */
interface ChatDataSource {
    suspend fun fetchChatToken(): Result<String>

    suspend fun fetchConversationId(username: String): Result<String>
}
