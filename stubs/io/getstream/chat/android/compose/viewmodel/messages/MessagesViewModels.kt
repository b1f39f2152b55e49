/*
 * Stand-in for the Stream chat Compose SDK's message-screen view models and their factory (not
 * served here). The chat client never connects, so a channel opened here holds no messages, its
 * connection is offline and every send fails with "not connected".
 */
package io.getstream.chat.android.compose.viewmodel.messages

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.DeletedMessageVisibility
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import io.getstream.chat.android.ui.common.state.messages.MessageListState
import io.getstream.chat.android.ui.common.state.messages.MessageMode
import io.getstream.result.Error
import io.getstream.result.Result
import io.getstream.result.call.Call
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MessagesViewModelFactory(
    private val context: Context,
    private val channelId: String,
    private val deletedMessageVisibility: DeletedMessageVisibility = DeletedMessageVisibility.ALWAYS_VISIBLE,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MessageListViewModel::class.java -> MessageListViewModel(channelId)
        MessageComposerViewModel::class.java -> MessageComposerViewModel(channelId)
        else -> throw IllegalArgumentException("No view model for $modelClass")
    } as T
}

class MessageListViewModel(channelId: String) : ViewModel() {
    val connectionState: StateFlow<ConnectionState> = MutableStateFlow(ConnectionState.Offline)
    val user: StateFlow<User?> = MutableStateFlow(null)
    val messageMode: MessageMode = MessageMode.Normal
    val channel: Channel = channelId.split(":", limit = 2).let { Channel(type = it.first(), id = it.last()) }
    val typingUsers: List<User> = emptyList()
    val currentMessagesState: MessageListState = MessageListState()

    fun dismissAllMessageActions() = Unit
}

class MessageComposerViewModel(private val channelId: String) : ViewModel() {
    fun toggleCommandsVisibility() = Unit

    fun dismissMessageActions() = Unit

    fun performMessageAction(messageAction: MessageAction) = Unit

    fun sendMessage(message: Message) = sendMessage(message) { }

    fun sendMessage(message: Message, callback: Call.Callback<Message>) {
        callback.onResult(Result.Failure(Error("Chat client is not connected; $channelId got no message")))
    }
}
