/*
 * Deletes every stored comment whose postId equals the post's postId. It gets the comments box
 * from Koin on first use.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.engine.db.objectbox.di.BoxType
import com.fenbelio.mobile.engine.db.objectbox.model.CommentEntity
import com.fenbelio.mobile.engine.db.objectbox.model.CommentEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * Removes the stored comments of a post, replies included (each carries the post's id).
 */
class RemovePostCommentsUseCase : KoinComponent {

    /**
     * Resolved lazily, so the Koin lookup happens on the first invoke, not at construction.
     */
    private val commentsBox: Box<CommentEntity> by lazy {
        // The POST_COMMENTS qualifier selects the comments box among the Box bindings.
        getKoin().get(named(BoxType.POST_COMMENTS))
    }

    operator fun invoke(post: PostEntity) {
        // The match is case-sensitive. remove deletes all matching rows at once, and a post with
        // no stored comments removes nothing.
        commentsBox.query()
            .equal(CommentEntity_.postId, post.postId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .remove()
    }
}
