/*
 * Compose-backed Android view that renders the combined notifications and chat screen inside the
 * app theme. It can be placed in classic view layouts because it extends AbstractComposeView. Its
 * notifications, chat and user-search view models are obtained through Koin-backed
 * BackStackScopeViewModel delegates and handed straight to NotificationsChatScreen, so the screen
 * holds no view-model state of its own. The starting tab is not set on this view; it is read from
 * a static field of NotificationsLegacyDestinationFragment each time Content composes.
 */
package com.fenbelio.mobile.destinations.notification

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.messaging.presentation.viewmodel.ChatViewModel
import com.fenbelio.mobile.destinations.messaging.usersearch.presentation.UserSearchViewModel
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsLegacyDestinationFragment
import com.fenbelio.mobile.destinations.notification.presentation.ui.NotificationsChatScreen
import com.fenbelio.mobile.destinations.notification.presentation.viewmodel.NotificationsViewModel
import org.koin.core.component.KoinComponent

class NotificationsChatComposeView(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs), KoinComponent {

    /**
     * Each delegate resolves its view model through BackStackScopeViewModel rather than building a
     * new instance in this view.
     */
    private val notificationsViewModel: NotificationsViewModel by BackStackScopeViewModel(NotificationsViewModel::class)
    private val chatsViewModel: ChatViewModel by BackStackScopeViewModel(ChatViewModel::class)
    private val userSearchViewModel: UserSearchViewModel by BackStackScopeViewModel(UserSearchViewModel::class)

    @Composable
    override fun Content() {
        ImgurTheme {
            // initialTab is read from NotificationsLegacyDestinationFragment.tabPosition at
            // composition, so that value must be set before this view is attached.
            NotificationsChatScreen(
                modifier = Modifier.fillMaxSize(),
                initialTab = NotificationsLegacyDestinationFragment.tabPosition,
                notificationsViewModel = notificationsViewModel,
                chatsViewModel = chatsViewModel,
                userSearchViewModel = userSearchViewModel,
            )
        }
    }
}
