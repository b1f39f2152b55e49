package com.fenbelio.mobile.core.gallery.domain

import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.core.user.domain.FetchBlockedUsersUseCase
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager

/**
 * Drops the posts that are hidden by seen state, blocked one by one, or made by a blocked user.
 */
internal class FilterGalleryItemsUseCaseImpl(
    private val seenStateManager: SeenStateManager,
    private val blockedListManager: BlockedListManager,
    private val getBlockedUsersUseCase: FetchBlockedUsersUseCase,
    private val filterCommentsUseCase: FilterCommentsUseCase,
) : FilterGalleryItemsUseCase {

    override suspend operator fun invoke(
        items: List<NewPostModel>,
    ): List<NewPostModel> {
        // If the blocked-user fetch fails, posts are filtered by the other two rules only.
        val blockedUsers = getBlockedUsersUseCase().getOrNull()
            ?.map { it.username }
            .orEmpty()
        return items.filterNot { post ->
            seenStateManager.isPostHidden(post.id) ||
                blockedListManager.isPostBlocked(post.id) ||
                post.account?.username in blockedUsers
        }
    }
}
