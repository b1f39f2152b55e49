/*
 * Removes comments by blocked users from a comment tree: it fetches the blocked usernames once,
 * filters the top-level list, then recurses into each comment's children with the same list. If
 * the lookup fails or finds no users, the input comes back unchanged.
 */
package com.fenbelio.mobile.core.gallery.domain

import com.fenbelio.mobile.core.user.domain.FetchBlockedUsersUseCase
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentsModel

internal class FilterCommentsUseCaseImpl(
    private val fetchBlockedUsersUseCase: FetchBlockedUsersUseCase,
) : FilterCommentsUseCase {

    override suspend operator fun invoke(
        parentComment: PostCommentsModel,
    ): PostCommentsModel {
        // A failed fetch yields null, so filtering is skipped rather than failing the whole call.
        val blockedUsers = fetchBlockedUsersUseCase().getOrNull()
            ?.map { it.username }

        return if (blockedUsers.isNullOrEmpty()) {
            parentComment
        } else {
            val comments = parentComment.comments
                .filterNot { blockedUsers.contains(it.account.username) }
                .let { filterNestedComments(it, blockedUsers) }

            parentComment.copy(
                comments = comments
            )
        }
    }

    private fun filterNestedComments(
        comments: List<PostCommentItemModel>,
        userNamesToFilter: List<String>,
    ): List<PostCommentItemModel> {
        return comments.map {
            // A blocked author's comment is dropped along with its whole subtree, since only
            // surviving comments are recursed into; if B replies to blocked A, B's reply
            // disappears too.
            if (it.childComments.isNotEmpty()) {
                val filteredChildComments = it.childComments
                    .filterNot { comment ->
                        userNamesToFilter.contains(comment.account.username)
                    }
                    .let { comment -> filterNestedComments(comment, userNamesToFilter) }
                it.copy(
                    childComments = ArrayList(filteredChildComments)
                )
            } else {
                it
            }
        }
    }
}
