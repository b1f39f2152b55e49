/*
 * Declares a suspending call that sends a count of interactions for one post.
 */
package com.fenbelio.mobile.events.userbattle.domain

interface InteractWithPostUseCase {
    suspend operator fun invoke(postId: String, numberOfInteractions: Int): Result<Boolean>
}
