package com.fenbelio.mobile.chat.domain

import android.content.Context
import com.fenbelio.mobile.chat.data.ChatClientInitializationState
import kotlin.Result

interface InitializeChatUseCase {
    /**
     * Needs a Context; the Result carries the client's initialization state rather than a plain
     * success flag.
     */
    suspend operator fun invoke(context: Context): Result<ChatClientInitializationState>
}
