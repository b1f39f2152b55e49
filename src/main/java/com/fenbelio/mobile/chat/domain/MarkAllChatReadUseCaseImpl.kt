/*
 * Marks all chat read by delegating straight to the repository and returning its Result unchanged.
 */
package com.fenbelio.mobile.chat.domain

import com.fenbelio.mobile.chat.data.repository.ChatRepository

class MarkAllChatReadUseCaseImpl(private val repository: ChatRepository) : MarkAllChatReadUseCase {
    override suspend fun invoke(): Result<Boolean> {
        return repository.markAllRead()
    }
}
