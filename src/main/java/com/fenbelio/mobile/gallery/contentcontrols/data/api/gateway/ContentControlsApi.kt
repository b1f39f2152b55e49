/*
 * Retrofit gateway for the account content-control endpoints, with paths resolved against the
 * provider's base URL. Reads return decoded lists directly, while writes return a Response whose
 * body is typed as a String.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway

import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MutedTagApiModel
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.MutedTagRequestModel
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.TopicApiModel
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.TopicApiRequestModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface ContentControlsApi {

    /**
     * The type query is fixed inside the path, so muted and preference topics need separate
     * methods.
     */
    @GET("topics?type=muted")
    suspend fun getMutedTopics(): List<TopicApiModel>

    @GET("topics?type=preference")
    suspend fun getPreferenceTopics(): List<TopicApiModel>

    @POST("topics")
    suspend fun activateTopics(
        @Body requestModel: TopicApiRequestModel
    ): Response<String>

    @HTTP(method = "DELETE", path = "topics", hasBody = true)
    suspend fun deactivateTopics(
        @Body requestModel: TopicApiRequestModel
    ): Response<String>

    @GET("muted_tags")
    suspend fun getMutedTags(): List<MutedTagApiModel>

    @POST("muted_tags")
    suspend fun addMutedTag(
        @Body requestModel: MutedTagRequestModel
    ): Response<String>

    @HTTP(method = "DELETE", path = "muted_tags", hasBody = true)
    suspend fun removeMutedTag(
        @Body requestModel: MutedTagRequestModel
    ): Response<String>
}
