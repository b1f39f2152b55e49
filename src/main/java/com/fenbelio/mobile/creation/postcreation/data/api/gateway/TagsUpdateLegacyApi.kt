/*
 * Declares the single form-encoded call that replaces a post's tags through the general API. The
 * tags go in one comma-separated field, and the reply is an empty data response.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.gateway

import com.fenbelio.mobile.common.model.V3EmptyDataResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface TagsUpdateLegacyApi {

    /**
     * The tags are sent as the form field named tags. The caller joins them into a CSV string
     * first.
     */
    @FormUrlEncoded
    @POST("gallery/tags/{hash}")
    suspend fun updatePostTags(
        @Path("hash") postId: String?,
        @Field("tags") tagsCsv: String
    ): Response<V3EmptyDataResponse>
}
