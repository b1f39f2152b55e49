package com.fenbelio.mobile.meh.data.repository

import com.fenbelio.mobile.meh.data.model.MehPost

import io.reactivex.w_2

/**
 * Each stored vote is keyed by both the user ID and the post ID.
 */
interface MehVoteRepository {

    /**
     * Saves "Meh" status for the post ID associated to the user ID.
     */
    fun saveMehVote(userId: String, postId: String, vote: Boolean): w_2<Boolean>

    /**
     * Retrieves "Meh" status for the post ID associated to the user ID.
     */
    fun findMehVote(userId: String, postId: String): w_2<MehPost>
}
