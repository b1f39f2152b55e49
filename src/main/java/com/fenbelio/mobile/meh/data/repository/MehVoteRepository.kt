package com.fenbelio.mobile.meh.data.repository

import com.fenbelio.mobile.meh.data.model.MehPost

import io.reactivex.Single

/**
 * Each stored vote is keyed by both the user ID and the post ID.
 */
interface MehVoteRepository {

    /**
     * Saves "Meh" status for the post ID associated to the user ID.
     */
    fun saveMehVote(userId: String, postId: String, vote: Boolean): Single<Boolean>

    /**
     * Retrieves "Meh" status for the post ID associated to the user ID.
     */
    fun findMehVote(userId: String, postId: String): Single<MehPost>
}
