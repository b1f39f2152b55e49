package com.fenbelio.mobile.chat.domain

import com.fenbelio.mobile.chat.data.repository.ChatRepository
import kotlin.Result

/**
 * Use case that handles logic of deleting conversation and relaying results to the view layer
 */
class DeleteChatUseCaseImpl(
    private val chatRepository: ChatRepository
) : DeleteChatUseCase {

    /**
     * Forwards chatId and chatType unchanged; nothing is validated here, so empty strings reach
     * the repository.
     */
    override suspend operator fun invoke(
        chatId: String,
        chatType: String
    ) = chatRepository.deleteConversation(chatId, chatType)
}
