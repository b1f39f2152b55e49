package com.fenbelio.mobile.userbattle.domain

/**
 * Let the current active user battle event know a user has interacted with a post
 *
 * @param postId The ID of the post the user has interacted with
 * @param numberOfInteractions The total number of interactions user has had with this post.
 */
internal interface InteractWithPostUseCase {
    /**
     * This suspends, so it must be called from a coroutine. The Boolean's meaning is set by the
     * repository.
     */
    suspend operator fun invoke(postId: String, numberOfInteractions: Int): Result<Boolean>
}
