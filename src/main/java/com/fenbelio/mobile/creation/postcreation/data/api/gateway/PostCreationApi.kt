/*
 * Declares the suspend Retrofit calls for uploading, editing and deleting media, for building
 * albums from media ids, and for sharing a post to the community or removing it from there. Every
 * call returns a Response wrapper, so an HTTP error status comes back as a value that callers must
 * check with isSuccessful instead of being thrown. Network failures are still thrown. Every path
 * starts with a slash, so it resolves from the host root.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.gateway

import com.fenbelio.mobile.creation.postcreation.data.api.models.CreateAlbumRequestModel
import com.fenbelio.mobile.creation.postcreation.data.api.models.CreateAlbumResponseApiModel
import com.fenbelio.mobile.creation.postcreation.data.api.models.PostMediaRequestModel
import com.fenbelio.mobile.creation.postcreation.data.api.models.ShareAlbumToGalleryRequestModel
import com.fenbelio.mobile.creation.postcreation.data.api.models.ShareAlbumToGalleryResponseApiModel
import com.fenbelio.mobile.creation.postcreation.data.api.models.UpdateMediaRequestModel
import com.fenbelio.mobile.creation.postcreation.data.api.models.UploadMediaItemResponseApiModel
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface PostCreationApi {

    /**
     * Sends a multipart request with two parts, the image and its description. The caller builds
     * both parts, including their names and content types.
     */
    @Multipart
    @POST("/media/v1/media")
    suspend fun uploadMediaItem(
        @Part imagePart: MultipartBody.Part,
        @Part descriptionPart: MultipartBody.Part
    ): Response<UploadMediaItemResponseApiModel>

    @DELETE("/media/v1/media/{mediaId}")
    suspend fun deleteMediaItem(
        @Path("mediaId") mediaId: String
    ): Response<Unit>

    /**
     * Edits an existing media item and returns the same response model as the upload.
     */
    @PATCH("/media/v1/media/{mediaId}")
    suspend fun updateMediaItem(
        @Path("mediaId") mediaId: String,
        @Body requestBody: UpdateMediaRequestModel
    ): Response<UploadMediaItemResponseApiModel>

    @POST("/post/v1/albums")
    suspend fun createAlbum(
        @Body requestBody: CreateAlbumRequestModel
    ): Response<CreateAlbumResponseApiModel>

    @DELETE("/post/v1/albums/{postId}")
    suspend fun deleteAlbum(
        @Path("postId") postId: String
    ): Response<Unit>

    /**
     * The body is a plain map from field name to value, so only the fields placed in it are sent.
     */
    @PATCH("/post/v1/albums/{postId}")
    suspend fun updatePostTitle(
        @Path("postId") postId: String,
        @Body requestBody: Map<String, String>
    ): Response<CreateAlbumResponseApiModel>

    @HTTP(method = "DELETE", path = "/post/v1/albums/{postId}/media", hasBody = true)
    suspend fun deleteMediaFromPost(
        @Path("postId") postId: String,
        @Body request: PostMediaRequestModel
    ): Response<Unit>

    @HTTP(method = "PUT", path = "/post/v1/albums/{postId}/media", hasBody = true)
    suspend fun addMediaToPost(
        @Path("postId") postId: String,
        @Body request: PostMediaRequestModel
    ): Response<Unit>

    /**
     * Only the HTTP method tells this call apart from adding media. The ids are presumably sent in
     * the order they should appear.
     */
    @POST("/post/v1/albums/{postId}/media")
    suspend fun reorderPostMedia(
        @Path("postId") postId: String,
        @Body ids: PostMediaRequestModel
    ): Response<Unit>

    /**
     * Sharing and removal go through the posts path, not the albums path, and use the same id.
     */
    @POST("/post/v1/posts/{id}/share")
    suspend fun shareAlbumToCommunity(
        @Path("id") id: String,
        @Body requestBody: ShareAlbumToGalleryRequestModel
    ): Response<ShareAlbumToGalleryResponseApiModel>

    @DELETE("/post/v1/posts/{id}")
    suspend fun removeAlbumFromCommunity(
        @Path("id") id: String
    ): Response<Unit>
}
