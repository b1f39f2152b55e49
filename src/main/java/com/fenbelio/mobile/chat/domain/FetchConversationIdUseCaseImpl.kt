package com.fenbelio.mobile.chat.domain

import com.fenbelio.mobile.chat.data.repository.ChatRepository
import kotlin.Result

/**
 * Use case that handles logic of fetching the conversation id for a user and relaying the result to the view layer
 */
class FetchConversationIdUseCaseImpl(
    private val chatRepository: ChatRepository
) : FetchConversationIdUseCase {

    /**
     * Username is passed through unchanged; the inferred return type must keep matching the
     * interface's Result<String>.
     */
    override suspend operator fun invoke(username: String) =
        chatRepository.fetchConversationId(username)
}
