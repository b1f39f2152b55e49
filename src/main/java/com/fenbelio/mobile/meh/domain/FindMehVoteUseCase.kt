/*
 * Contract for looking up a user's meh vote on a post.
 */
package com.fenbelio.mobile.meh.domain

import com.fenbelio.mobile.meh.data.model.MehPost
import io.reactivex.Single

interface FindMehVoteUseCase {
    fun execute(userId: String, postId: String): Single<MehPost>
}
