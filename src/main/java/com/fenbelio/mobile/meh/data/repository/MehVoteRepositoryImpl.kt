package com.fenbelio.mobile.meh.data.repository

import com.fenbelio.mobile.engine.db.objectbox.model.MehVotedPostsModel
import com.fenbelio.mobile.engine.db.objectbox.model.MehVotedPostsModel_
import com.fenbelio.mobile.meh.data.model.MehPost

import io.objectbox.a_2
import io.objectbox.query.QueryBuilder
import io.reactivex.w_2

import ip.c

class MehVoteRepositoryImpl(private val box: a_2<MehVotedPostsModel>) :
    MehVoteRepository {

    override fun findMehVote(userId: String, postId: String): w_2<MehPost> {
        // Both IDs must match case-sensitively. With no match, the result is a false vote for
        // postId.
        return c.e(
            box.p()
                .i(
                    MehVotedPostsModel_.userId,
                    userId,
                    QueryBuilder.b.CASE_SENSITIVE
                )
                .a()
                .i(
                    MehVotedPostsModel_.postId,
                    postId,
                    QueryBuilder.b.CASE_SENSITIVE
                )
                .c()
        )
            .s(hq.a_2.b())
            .r { mehPosts ->
                MehPost(
                    postId = postId,
                    mehVote = if (mehPosts.isEmpty()) false else mehPosts.first().mehVote
                )
            }
    }

    override fun saveMehVote(userId: String, postId: String, vote: Boolean): w_2<Boolean> {
        return c.e(
            box.p()
                .i(
                    MehVotedPostsModel_.userId,
                    userId,
                    QueryBuilder.b.CASE_SENSITIVE
                )
                .a()
                .i(
                    MehVotedPostsModel_.postId,
                    postId,
                    QueryBuilder.b.CASE_SENSITIVE
                )
                .c()
        )
            .s(hq.a_2.b())
            .B(hq.a_2.b())
            .r { mehPosts ->
                val modelId = if (mehPosts.isEmpty()) 0L else mehPosts.first().dbId
                // The record takes the first match's dbId, or 0 when nothing matched. If several
                // rows share the pair, only the first is reused.
                val savedId = box.n(
                    MehVotedPostsModel(
                        dbId = modelId,
                        userId = userId,
                        postId = postId,
                        mehVote = vote
                    )
                )

                // The result is true only when the returned ID is positive.
                savedId > 0
            }
    }
}
