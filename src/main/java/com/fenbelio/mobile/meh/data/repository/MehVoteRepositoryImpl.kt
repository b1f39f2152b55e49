/*
 * Stores meh votes in an ObjectBox box, matching rows on user ID and post ID, both compared
 * case-sensitively. Each method wraps the same query in an RxQuery Single. findMehVote maps the
 * matches to a MehPost, and saveMehVote reuses a matched row's ID so that put updates that row
 * instead of adding a duplicate.
 */
package com.fenbelio.mobile.meh.data.repository

import com.fenbelio.mobile.engine.db.objectbox.model.MehVotedPostsModel
import com.fenbelio.mobile.engine.db.objectbox.model.MehVotedPostsModel_
import com.fenbelio.mobile.meh.data.model.MehPost

import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import io.reactivex.Single

import io.objectbox.rx.RxQuery

class MehVoteRepositoryImpl(private val box: Box<MehVotedPostsModel>) :
    MehVoteRepository {

    /**
     * When no row matches, the result is mehVote false; when several match, only the first one
     * counts.
     */
    override fun findMehVote(userId: String, postId: String): Single<MehPost> {
        return RxQuery.single(
            box.query()
                .equal(
                    MehVotedPostsModel_.userId,
                    userId,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .and()
                .equal(
                    MehVotedPostsModel_.postId,
                    postId,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .build()
        )
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .map { mehPosts ->
                MehPost(
                    postId = postId,
                    mehVote = if (mehPosts.isEmpty()) false else mehPosts.first().mehVote
                )
            }
    }

    override fun saveMehVote(userId: String, postId: String, vote: Boolean): Single<Boolean> {
        // Both the query and the put inside map run on the io scheduler.
        return RxQuery.single(
            box.query()
                .equal(
                    MehVotedPostsModel_.userId,
                    userId,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .and()
                .equal(
                    MehVotedPostsModel_.postId,
                    postId,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .build()
        )
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { mehPosts ->
                val modelId = if (mehPosts.isEmpty()) 0L else mehPosts.first().dbId
                // A modelId of 0 makes ObjectBox insert a new object with a fresh ID, while an
                // existing ID overwrites that row; for example, a match with dbId 7 updates row 7.
                val savedId = box.put(
                    MehVotedPostsModel(
                        dbId = modelId,
                        userId = userId,
                        postId = postId,
                        mehVote = vote
                    )
                )

                // put returns the ID it stored the object under, so a positive value reports the
                // save as successful.
                savedId > 0
            }
    }
}
