package com.fenbelio.mobile.destinations.newpostpreview.domain

import com.fenbelio.mobile.creation.postcreation.data.repository.PostRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Deletes the post through the repository and emits its one result; a failed request is a
 * failure result.
 */
class DeletePostUseCaseImpl(private val repository: PostRepository) : DeletePostUseCase {
    override fun execute(postId: String, isAlbum: Boolean, mediaIds: List<String>): Flow<Result<Boolean>> = flow {
        val result = runCatching { repository.deletePost(postId, isAlbum, mediaIds).getOrThrow() }
        emit(if (result.getOrDefault(false)) result else Result.failure(result.exceptionOrNull() ?: IllegalStateException(postId)))
    }
}
