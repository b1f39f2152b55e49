package com.fenbelio.mobile.chat.domain

import kotlin.Result

interface DisconnectChatUseCase {
    /**
     * Suspends and takes no arguments; the outcome comes back as Result<Boolean>.
     */
    suspend operator fun invoke(): Result<Boolean>
}
