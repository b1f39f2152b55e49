package com.fenbelio.mobile.chat.data.source.remote

import com.fenbelio.mobile.chat.data.source.ChatDataSource
import com.fenbelio.mobile.chat.data.source.remote.api.ChatApi
import com.fenbelio.mobile.common.kotlin.mapToResult

class ChatRemoteDataSource(
    private val api: ChatApi
) : ChatDataSource {
    override suspend fun fetchChatToken(): Result<String> {
        // Exceptions from the API call or mapToResult come back as a failed Result.
        try {
            api.fetchChatToken().let {
                return it.mapToResult()
                    .mapCatching { tokenResponse ->
                        tokenResponse?.token ?: throw Exception("Token is null")
                    }
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    override suspend fun fetchConversationId(username: String): Result<String> {
        try {
            api.createChatConversation(username).let {
                return it.mapToResult()
                    .mapCatching { chatResponse ->
                        chatResponse?.cid ?: throw Exception("Channel ID is null")
                    }
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
