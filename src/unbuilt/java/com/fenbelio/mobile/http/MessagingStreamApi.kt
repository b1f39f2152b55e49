/*
 * Declares two Retrofit endpoints: a POST fetching a messaging stream token for accounts/me, and a
 * PUT creating a conversation for the username substituted into the path.
 */
package com.fenbelio.mobile.http

import com.fenbelio.mobile.model.chat.CreateChatResponse
import com.fenbelio.mobile.model.messaging.StreamTokenResponse
import f.e.e_2
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MessagingStreamApi {
    @POST("account/v1/accounts/me/messaging/token")
    fun getStreamToken(): e_2<StreamTokenResponse>

    @PUT("account/v1/accounts/{username}/messaging/conversation")
    fun createChatConversation(@Path("username") userName: String): e_2<CreateChatResponse>
}
