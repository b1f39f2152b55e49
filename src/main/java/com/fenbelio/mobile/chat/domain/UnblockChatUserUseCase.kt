/*
 * Contract for unblocking a chat user by id, returning a Boolean Result.
 */
package com.fenbelio.mobile.chat.domain

interface UnblockChatUserUseCase {
    suspend operator fun invoke(userId: String): Result<Boolean>
}
