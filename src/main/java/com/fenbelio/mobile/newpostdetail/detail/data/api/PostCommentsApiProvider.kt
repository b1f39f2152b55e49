/*
 * Builds one Retrofit instance at construction on the private API URI with its path set to
 * /comment/v1/, and creates a new PostCommentsApi proxy on each read of postCommentsApi.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.newpostdetail.detail.data.api.gateway.PostCommentsApi
import retrofit2.Retrofit

private const val V1_COMMENTS_PATH = "/comment/v1/"

class PostCommentsApiProvider {

    /**
     * Uri.Builder.path replaces any path already on the private API URI rather than appending to
     * it; the trailing slash matters because Retrofit base URLs must end in one.
     */
    val baseUrl: String =
        EndpointConfig.getPrivateApiUri()
            .buildUpon()
            .path(V1_COMMENTS_PATH)
            .build()
            .toString()

    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder()
            .baseUrl(baseUrl)
            .build()

    val postCommentsApi: PostCommentsApi
        get() = retrofitBuilder.create(PostCommentsApi::class.java)

}
