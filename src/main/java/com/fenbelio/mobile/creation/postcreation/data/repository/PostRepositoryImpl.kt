package com.fenbelio.mobile.creation.postcreation.data.repository

import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import org.koin.core.component.KoinComponent

class PostRepositoryImpl(
    val api: PostCreationApi
) : PostRepository, KoinComponent {
    /**
     * Media items are deleted whether or not the post is an album; for an album only the album call
     * decides the result, otherwise a refused media deletion makes it false.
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
        // Results of the individual media deletions are checked only for a post that is not an album
        mediaIds.forEach { image ->
            if (!api.deleteMediaItem(image).isSuccessful && !isAlbum) {
                deletedSuccessful = false
            }
        }
        return Result.success(deletedSuccessful)
    }

}
