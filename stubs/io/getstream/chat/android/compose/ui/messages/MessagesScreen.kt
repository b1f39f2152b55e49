/*
 * Stand-in for the Stream chat Compose SDK's message screen parts (not served here): the message
 * list (each message's sender and text, as the list view model reads them from the chat service
 * replacement), the composer (a text field whose text is sent), and the menus and dialogs shown
 * for a selected message (messages are not selectable here, so those show nothing).
 */
package io.getstream.chat.android.compose.ui.messages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.models.Message

@Composable
fun rememberMessageListState(parentMessageId: String? = null): LazyListState = rememberLazyListState()

@Composable
fun MessageList(
    viewModel: MessageListViewModel,
    modifier: Modifier = Modifier,
    messagesLazyListState: LazyListState = rememberMessageListState(),
    onReplyMessage: (Message) -> Unit = {},
) {
    val state by viewModel.messagesState.collectAsState()
    LazyColumn(modifier = modifier, state = messagesLazyListState) {
        items(state.messages) { message ->
            Column(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
                Text(message.user.name, style = ChatTheme.typography.body, color = ChatTheme.colors.textLowEmphasis)
                Text(message.text, style = ChatTheme.typography.body, color = ChatTheme.colors.textHighEmphasis)
            }
        }
    }
}

@Composable
fun MessageComposer(
    viewModel: MessageComposerViewModel,
    modifier: Modifier = Modifier,
    onCommandsClick: () -> Unit = {},
    onCancelAction: () -> Unit = {},
    onSendMessage: (Message) -> Unit = { viewModel.sendMessage(it) },
    integrations: @Composable RowScope.() -> Unit = {},
) {
    var text by remember { mutableStateOf("") }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        integrations()
        TextField(value = text, onValueChange = { text = it }, modifier = Modifier.weight(1f))
        TextButton(onClick = {
            onSendMessage(Message(text = text, type = "regular"))
            text = ""
        }, enabled = text.isNotBlank()) {
            Text("Send")
        }
    }
}

/** The menus of a selected message; messages are not selectable here. */
@Composable
fun MessageMenus(
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    skipPushNotification: Boolean,
    skipEnrichUrl: Boolean,
) = Unit

/** The moderation dialog of a selected message; messages are not selectable here. */
@Composable
fun MessageModerationDialog(
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    skipPushNotification: Boolean,
    skipEnrichUrl: Boolean,
) = Unit

/** The delete and flag dialogs of a selected message; messages are not selectable here. */
@Composable
fun MessageDialogs(listViewModel: MessageListViewModel) = Unit
