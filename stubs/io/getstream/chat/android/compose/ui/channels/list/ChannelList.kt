/*
 * Stand-in for the Stream chat Compose SDK's channel list (not served here): one row per channel
 * of the list view model (its name, or its other members' names; the last message; the unread
 * count), a tap handing the channel on; the empty content while there is none.
 */
package io.getstream.chat.android.compose.ui.channels.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.models.Channel

@Composable
fun ChannelList(
    viewModel: ChannelListViewModel,
    modifier: Modifier = Modifier,
    onChannelClick: (Channel) -> Unit = {},
    emptyContent: @Composable () -> Unit = {},
) {
    val channels by viewModel.channels.collectAsState()
    // Nothing is drawn until the first query answers, whereas the SDK's list shows its loading
    // content meanwhile. An empty answer shows emptyContent, which does nothing by default here.
    val loaded = channels ?: return
    if (loaded.isEmpty()) {
        emptyContent()
        return
    }
    val me = ChatClient.instance().currentUser?.id
    LazyColumn(modifier = modifier) {
        items(loaded, key = { it.cid }) { channel ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onChannelClick(channel) }
                    .padding(16.dp),
            ) {
                Column(Modifier.weight(1f)) {
                    val title = channel.name.ifEmpty { channel.members.filter { it.userId != me }.joinToString { it.user.name } }
                    Text(title, style = ChatTheme.typography.body, color = ChatTheme.colors.textHighEmphasis)
                    Text(
                        channel.messages.lastOrNull()?.text.orEmpty(),
                        style = ChatTheme.typography.body,
                        color = ChatTheme.colors.textLowEmphasis,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                if (channel.unreadCount > 0) {
                    Text(channel.unreadCount.toString(), color = ChatTheme.colors.textHighEmphasis)
                }
            }
        }
    }
}
