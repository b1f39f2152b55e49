package com.fenbelio.mobile.chat.domain

import kotlin.Result

interface BlockChatUserUseCase {
    /**
     * Callable as useCase(userId) through operator invoke; it suspends, so call it from a
     * coroutine.
     */
    suspend operator fun invoke(
        userId: String,
    ): Result<Boolean>
}
