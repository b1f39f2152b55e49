/*
 * Contract for saving a user's meh vote on a post.
 */
package com.fenbelio.mobile.meh.domain

import io.reactivex.Single

interface SaveMehVoteUseCase {
    fun execute(userId: String, postId: String, vote: Boolean): Single<Boolean>
}
