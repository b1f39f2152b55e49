package com.fenbelio.mobile.chat.domain

import com.fenbelio.mobile.chat.data.repository.ChatRepository
import kotlin.Result

/**
 * Use case that handles logic of blocking a chat user and relaying results to the view layer
 */
class BlockChatUserUseCaseImpl(
    private val chatRepository: ChatRepository
) : BlockChatUserUseCase {

    /**
     * Delegates directly, so the repository's Result, including any failure, reaches the caller
     * unchanged.
     */
    override suspend operator fun invoke(userId: String) =
        chatRepository.blockUser(userId)
}
