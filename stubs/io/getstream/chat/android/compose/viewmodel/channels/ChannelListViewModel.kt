/*
 * Stand-in for the Stream chat Compose SDK's channel list view model and its factory (not served
 * here): the connected user's channels as the process's chat client queries them from the chat
 * service replacement, queried again on every change there.
 */
package io.getstream.chat.android.compose.viewmodel.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatService
import io.getstream.chat.android.models.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChannelListViewModel(private val client: ChatClient) : ViewModel() {
    private val _channels = MutableStateFlow<List<Channel>?>(null)

    /** Null until the first query has answered. */
    val channels: StateFlow<List<Channel>?> = _channels.asStateFlow()

    init {
        viewModelScope.launch {
            ChatService.revision.collect {
                client.queryChannels().onSuccess { _channels.value = it }
            }
        }
    }
}

class ChannelViewModelFactory(private val chatClient: ChatClient = ChatClient.instance()) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChannelListViewModel(chatClient) as T
}
