/*
 * Reads a user's vote on a post from the repository and delivers the result on the Android main
 * thread.
 */
package com.fenbelio.mobile.meh.domain

import com.fenbelio.mobile.meh.data.model.MehPost
import com.fenbelio.mobile.meh.data.repository.MehVoteRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class FindMehVoteUseCaseImpl(
    private val repo: MehVoteRepository,
) : FindMehVoteUseCase {
    /**
     * Only delivery moves to the main thread; this method does not choose where the lookup itself
     * runs.
     */
    override fun execute(userId: String, postId: String): Single<MehPost> {
        return repo.findMehVote(userId, postId)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
