package com.fenbelio.mobile.creation.postcreation.data.repository

import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import org.koin.core.component.KoinComponent

class PostRepositoryImpl(
    val api: PostCreationApi
) : PostRepository, KoinComponent {
    /**
     * Media items are deleted whether or not the post is an album; only the album call decides the
     * result.
     */
    override suspend fun deletePost(postId: String, isAlbum: Boolean, mediaIds: List<String>): Result<Boolean> {
        var deletedSuccessful = true
        if (isAlbum) {
            val responseBody = api.deleteAlbum(postId).isSuccessful
            if (responseBody) {
                deletedSuccessful = true
            } else {
                // Returning here skips the media deletions.
                return Result.success(false)
            }
        }
        // Results of the individual media deletions are not checked
        mediaIds.forEach { image ->
            api.deleteMediaItem(image)
        }
        return Result.success(deletedSuccessful)
    }

}
