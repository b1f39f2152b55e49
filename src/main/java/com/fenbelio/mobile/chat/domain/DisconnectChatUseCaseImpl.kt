package com.fenbelio.mobile.chat.domain

import com.fenbelio.mobile.chat.data.repository.ChatRepository
import kotlin.Result

class DisconnectChatUseCaseImpl(
    private val repository: ChatRepository
) : DisconnectChatUseCase {
    /**
     * Delegates directly, so any failure is the repository's Result passed on unchanged.
     */
    override suspend operator fun invoke(): Result<Boolean> = repository.disconnectChat()
}
