/*
 * Retrofit declarations for two account messaging endpoints. One creates a conversation for the
 * given username and the other requests a messaging token. Each returns an RxJava Single that
 * emits the parsed response once or an error.
 */
package com.fenbelio.mobile.common.http

import com.fenbelio.mobile.common.model.chat.CreateChatResponse
import com.fenbelio.mobile.common.model.messaging.StreamTokenResponse
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

interface MessagingStreamApi {

    @PUT("account/v1/accounts/{username}/messaging/conversation")
    fun createChatConversation(
        @Path("username") username: String,
    ): Single<CreateChatResponse>

    @POST("account/v1/accounts/me/messaging/token")
    fun getStreamToken(): Single<StreamTokenResponse>
}
