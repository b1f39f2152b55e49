package com.fenbelio.mobile.core.gallery.domain

import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.core.user.domain.FetchBlockedUsersUseCase
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager

/**
 * Drops the posts the user hid (seen state) or blocked, and the posts of blocked users, and takes
 * blocked users' comments out of the posts that stay. If the blocked users cannot be fetched, only
 * the hidden and blocked posts are dropped.
 */
internal class FilterGalleryItemsUseCaseImpl(
    private val seenStateManager: SeenStateManager,
    private val blockedListManager: BlockedListManager,
    private val getBlockedUsersUseCase: FetchBlockedUsersUseCase,
    private val filterCommentsUseCase: FilterCommentsUseCase,
) : FilterGalleryItemsUseCase {

    override suspend operator fun invoke(items: List<NewPostModel>): List<NewPostModel> {
        val blockedUsers = getBlockedUsersUseCase().getOrNull()?.map { it.username }.orEmpty()
        return items
            .filterNot { seenStateManager.isPostHidden(it.id) || blockedListManager.isPostBlocked(it.id) }
            .filterNot { it.account?.username in blockedUsers }
            .map { it.copy(comments = filterCommentsUseCase(it.comments)) }
    }
}
