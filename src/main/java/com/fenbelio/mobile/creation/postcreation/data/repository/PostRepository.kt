package com.fenbelio.mobile.creation.postcreation.data.repository

interface PostRepository {
    /**
     * PostRepositoryImpl returns success(false) for a refused album delete, never Result.failure.
     */
    suspend fun deletePost(postId: String, isAlbum: Boolean, mediaIds: List<String>): Result<Boolean>
}
