package com.fenbelio.mobile.core.gallery.domain

import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentsModel

/**
 * Filters out comments from users that are blocked by the current user.
 */
interface FilterCommentsUseCase {
    /**
     * Removes blocked users' comments at every reply depth.
     */
    suspend operator fun invoke(
        parentComment: PostCommentsModel,
    ): PostCommentsModel
}
