package com.fenbelio.mobile.chat.domain

import kotlin.Result

interface DeleteChatUseCase {
    /**
     * Suspends, so call it from a coroutine; invoke allows useCase(chatId, chatType).
     */
    suspend operator fun invoke(
        chatId: String,
        chatType: String
    ): Result<Boolean>
}
