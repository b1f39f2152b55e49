package com.fenbelio.mobile.chat.domain

import com.fenbelio.mobile.chat.data.repository.ChatRepository

/**
 * Use case that handles logic of getting unread counts and relaying the result to the view layer
 */
class GetUnreadMessagesCountUseCaseImpl(
    private val chatRepository: ChatRepository
) : GetUnreadMessagesCountUseCase {

    /**
     * Returns the repository count directly; the inferred type must stay Int to satisfy the
     * interface.
     */
    override fun invoke() =
        chatRepository.unreadMessagesCount
}
