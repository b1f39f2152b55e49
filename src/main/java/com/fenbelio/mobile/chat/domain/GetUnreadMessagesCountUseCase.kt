package com.fenbelio.mobile.chat.domain

interface GetUnreadMessagesCountUseCase {
    /**
     * Does not suspend, so it can be called outside a coroutine; returns a plain Int.
     */
    operator fun invoke(): Int
}
