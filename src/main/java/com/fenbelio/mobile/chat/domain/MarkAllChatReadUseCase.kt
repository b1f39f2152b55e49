/*
 * Contract for marking all chat read, reporting the outcome as a Result.
 */
package com.fenbelio.mobile.chat.domain

interface MarkAllChatReadUseCase {
    suspend operator fun invoke(): Result<Boolean>
}
