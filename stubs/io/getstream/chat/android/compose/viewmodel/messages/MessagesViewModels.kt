/*
 * Stand-in for the Stream chat Compose SDK's message-screen view models and their factory (not
 * served here). They work on the process's chat client (ChatClient.instance(), connected by the
 * app): the list reads the channel's messages from the chat service replacement again on every
 * change and marks them read while it is shown; the composer sends to the channel.
 */
package io.getstream.chat.android.compose.viewmodel.messages

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatService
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
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MessagesViewModelFactory(
    private val context: Context,
    private val channelId: String,
    private val deletedMessageVisibility: DeletedMessageVisibility = DeletedMessageVisibility.ALWAYS_VISIBLE,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // context and deletedMessageVisibility are never used, whereas the SDK's factory uses the
        // latter to hide or show deleted messages.
        MessageListViewModel::class.java -> MessageListViewModel(ChatClient.instance(), channelId)
        MessageComposerViewModel::class.java -> MessageComposerViewModel(ChatClient.instance(), channelId)
        else -> throw IllegalArgumentException("No view model for $modelClass")
    } as T
}

class MessageListViewModel(private val client: ChatClient, private val channelId: String) : ViewModel() {
    /**
     * Connecting is never reported: the state is Connected whenever the client has a user and
     * Offline otherwise, and typingUsers stays empty, unlike the SDK, which tracks both live.
     */
    val connectionState: StateFlow<ConnectionState> = client.user
        .map { if (it != null) ConnectionState.Connected else ConnectionState.Offline }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ConnectionState.Offline)
    val user: StateFlow<User?> = client.user
    val messageMode: MessageMode = MessageMode.Normal
    val typingUsers: List<User> = emptyList()

    private val _channel = MutableStateFlow(emptyChannel())
    private val _messagesState = MutableStateFlow(MessageListState())

    /** The channel as the service last gave it: members, messages, unread count. */
    val channel: Channel get() = _channel.value
    val messagesState: StateFlow<MessageListState> = _messagesState.asStateFlow()
    val currentMessagesState: MessageListState get() = _messagesState.value

    init {
        viewModelScope.launch {
            ChatService.revision.collect {
                client.getChannel(channelId).onSuccess { channel ->
                    _channel.value = channel
                    _messagesState.value = MessageListState(messages = channel.messages)
                    if (channel.unreadCount > 0) client.markRead(channel.type, channel.id)
                }
            }
        }
    }

    private fun emptyChannel() = channelId.split(":", limit = 2).let { Channel(type = it.first(), id = it.last()) }

    fun dismissAllMessageActions() = Unit
}

class MessageComposerViewModel(private val client: ChatClient, private val channelId: String) : ViewModel() {
    /**
     * These three do nothing here. In the SDK they show the command list, clear a pending action,
     * and start a reply or edit.
     */
    fun toggleCommandsVisibility() = Unit

    fun dismissMessageActions() = Unit

    fun performMessageAction(messageAction: MessageAction) = Unit

    fun sendMessage(message: Message) = sendMessage(message) { }

    fun sendMessage(message: Message, callback: Call.Callback<Message>) {
        val (type, id) = channelId.split(":", limit = 2)
        client.sendMessage(type, id, message).fold(
            onSuccess = { callback.onResult(Result.Success(it)) },
            onFailure = { callback.onResult(Result.Failure(Error(it.message ?: "The message was not sent"))) },
        )
    }
}
