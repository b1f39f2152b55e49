package com.fenbelio.mobile.chat.domain

import android.content.Context
import com.fenbelio.mobile.chat.data.ChatClientInitializationState

private const val MIN_REPUTATION = 100.0

/**
 * Use case for initializing the Stream Chat client.
 */
interface InitializeChatUseCase {
    /**
     * Sets up and initializes the Stream Chat client for the logged-in user
     * @param context Context used to set up the chat client
     * @return Result of StreamChat client initialization as a [ChatClientInitializationState]
     */
    suspend operator fun invoke(context: Context): Result<ChatClientInitializationState>
}
