/*
 * Reads the block list from the app component on every call and filters the comment tree
 * recursively, matching each comment's account username exactly against the list.
 */
package com.fenbelio.mobile.newpostdetail.detail.domain

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentsModel

/**
 * Leaves out the comments of the users the user blocked (ImgurAuth.getBlockedUsersList), with
 * their replies, at every depth.
 */
class FilterOutBlockedUsersFromCommentsUseCase {

    fun execute(comments: PostCommentsModel): PostCommentsModel {
        val blockedUsers = ImgurApplication.component().imgurAuth().blockedUsersList
        // When there is no block list, the same model comes back without a copy.
        if (blockedUsers.isNullOrEmpty()) {
            return comments
        }
        return comments.copy(comments = filter(comments.comments, blockedUsers))
    }

    /**
     * A dropped comment takes its whole reply subtree with it, because only kept comments are
     * recursed into.
     */
    private fun filter(
        comments: List<PostCommentItemModel>,
        blockedUsers: List<String>,
    ): List<PostCommentItemModel> =
        comments
            .filterNot { blockedUsers.contains(it.account.username) }
            .map { it.copy(childComments = ArrayList(filter(it.childComments, blockedUsers))) }
}
