package com.fenbelio.mobile.chat.data.source.remote.api

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChatApi {
    /**
     * Resolves against the base URL, giving .../account/v1/accounts/me/messaging/token.
     */
    @POST("me/messaging/token")
    suspend fun fetchChatToken(): Response<TokenResponse>

    @PUT("{username}/messaging/conversation")
    suspend fun createChatConversation(@Path("username") username: String): Response<NewChatResponse>
}
