/*
 * Unblocks a chat user by passing the given id to the repository and returning its Result
 * unchanged.
 */
package com.fenbelio.mobile.chat.domain

import com.fenbelio.mobile.chat.data.repository.ChatRepository

class UnblockChatUserUseCaseImpl(private val chatRepository: ChatRepository) : UnblockChatUserUseCase {
    override suspend fun invoke(userId: String): Result<Boolean> {
        return chatRepository.unblockUser(userId)
    }
}
