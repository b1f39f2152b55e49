/*
 * Passes a user's vote on a post to the repository and returns its Boolean result on the Android
 * main thread.
 */
package com.fenbelio.mobile.meh.domain

import com.fenbelio.mobile.meh.data.repository.MehVoteRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class SaveMehVoteUseCaseImpl(
    private val repo: MehVoteRepository,
) : SaveMehVoteUseCase {
    override fun execute(userId: String, postId: String, vote: Boolean): Single<Boolean> {
        return repo.saveMehVote(userId, postId, vote)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
