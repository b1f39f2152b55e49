/*
 * Stand-in for the Stream chat Compose SDK's component factory (not served here): the message
 * list header's back button and its title (the channel's name, or its members' names).
 */
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.MessageMode

interface ChatComponentFactory {

    @Composable
    fun RowScope.MessageListHeaderLeadingContent(onBackPressed: () -> Unit) {
        IconButton(onClick = onBackPressed) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    }

    @Composable
    fun RowScope.MessageListHeaderCenterContent(
        modifier: Modifier,
        channel: Channel,
        currentUser: User?,
        typingUsers: List<User>,
        messageMode: MessageMode,
        onHeaderTitleClick: (Channel) -> Unit,
        connectionState: ConnectionState,
    ) {
        // Only the title is drawn; typingUsers, messageMode, connectionState and
        // onHeaderTitleClick are ignored. The SDK's header also reports taps on the title.
        val title = channel.name.ifEmpty { channel.members.filter { it.userId != currentUser?.id }.joinToString { it.user.name } }
        Text(title, modifier = modifier, maxLines = 1, overflow = TextOverflow.Ellipsis, color = ChatTheme.colors.textHighEmphasis)
    }
}
