package com.fenbelio.mobile.chat.data.source.remote.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import retrofit2.Retrofit

/**
 * Must end in "/": Retrofit rejects base URLs without it, and relative endpoint paths are appended
 * after it.
 */
private const val CHAT_API_PATH = "/account/v1/accounts/"

class ChatApiProvider {
    val baseUrl: String =
        EndpointConfig.getPrivateApiUri().buildUpon()
            .path(CHAT_API_PATH)
            .build()
            .toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    val chatApi: ChatApi
        get() = retrofitBuilder.create(ChatApi::class.java)
}
