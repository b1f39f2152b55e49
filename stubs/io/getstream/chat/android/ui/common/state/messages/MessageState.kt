/*
 * Stand-in for the Stream chat SDK's message-screen state types (not served here): the list's
 * mode, the actions on a message, whether deleted messages show, and the list's state. Only the
 * members the app uses.
 */
package io.getstream.chat.android.ui.common.state.messages

import io.getstream.chat.android.models.Message

sealed class MessageMode {
    object Normal : MessageMode()
    data class MessageThread(val parentMessage: Message) : MessageMode()
}

sealed class MessageAction(val message: Message)

class Reply(message: Message) : MessageAction(message)

enum class DeletedMessageVisibility { ALWAYS_VISIBLE, VISIBLE_FOR_CURRENT_USER, ALWAYS_HIDDEN }

data class MessageListState(
    val messages: List<Message> = emptyList(),
    val parentMessageId: String? = null,
)
