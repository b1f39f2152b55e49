package com.fenbelio.mobile.chat.domain

import kotlin.Result

interface FetchConversationIdUseCase {
     /**
      * The Result holds the conversation id for the given username; call it from a coroutine.
      */
     suspend operator fun invoke(
        username: String
     ): Result<String>
}
