package com.fenbelio.mobile.creation.postcreation.data.repository

interface PostRepository {
    /**
     * PostRepositoryImpl returns success(false) for a refused album delete, or a refused media
     * delete of a post that is not an album, never Result.failure.
     */
    suspend fun deletePost(postId: String, isAlbum: Boolean, mediaIds: List<String>): Result<Boolean>
}
