package com.fenbelio.mobile.chat.domain

import android.content.Context
import com.fenbelio.mobile.chat.data.ChatClientInitializationState
import kotlin.Result

private const val MIN_REPUTATION = 100.0

/**
 * Use case for initializing the Stream Chat client.
 */
interface InitializeChatUseCase {
    /**
     * Sets up and initializes the Stream Chat client for the logged-in user
     * @param context Context used to set up the chat client
     * @return Result of StreamChat client initialization as a [ChatClientInitializationState]
     *
     * Needs a Context; the Result carries the client's initialization state rather than a plain
     * success flag.
     */
    suspend operator fun invoke(context: Context): Result<ChatClientInitializationState>
}
