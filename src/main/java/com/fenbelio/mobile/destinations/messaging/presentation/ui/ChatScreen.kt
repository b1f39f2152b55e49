/*
 * Picks what the chat tab shows, in two stages. The first stage is a sign-in check held in
 * remembered state, which only the account chooser's callback changes. The second stage starts
 * once the user is signed in: it collects the view model's client state and maps each value to a
 * screen. A NOT_INITIALIZED state triggers initializeChat, and ERROR offers the same call as a
 * retry. Once the state is COMPLETE, the conversation list is shown with a button, and a local
 * flag controls whether the user search sheet is open over it.
 */
package com.fenbelio.mobile.destinations.messaging.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.chat.data.ChatClientInitializationState
import com.fenbelio.mobile.destinations.messaging.BaseConversationDestinationFragment
import com.fenbelio.mobile.destinations.messaging.presentation.viewmodel.ChatViewModel
import com.fenbelio.mobile.destinations.messaging.usersearch.presentation.UserSearchViewModel
import com.fenbelio.mobile.destinations.messaging.usersearch.presentation.ui.UserSearchBottomSheet
import com.fenbelio.mobile.destinations.notification.presentation.ui.InboxAskToLoginScreen
import com.fenbelio.mobile.destinations.notification.presentation.ui.InboxEmptyScreen
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.util.AccountUtils
import io.getstream.chat.android.compose.ui.channels.list.ChannelList
import io.getstream.chat.android.compose.viewmodel.channels.ChannelViewModelFactory

/**
 * The chat tab of the notifications screen: the sign-in prompt for signed-out users, else the
 * chat client's state (set up on first show), and once it is ready the conversations (a tap opens
 * one) with a button that searches a user to write to.
 */
@Composable
fun ChatScreen(
    chatViewModel: ChatViewModel,
    userSearchViewModel: UserSearchViewModel,
) {
    val context = LocalContext.current
    // The sign-in status is read from auth only the first time this composable enters composition.
    // After that, only the chooseAccount callback below changes it, so a sign-in made elsewhere
    // shows here only after the composable leaves and re-enters composition.
    val isLoggedIn = remember { mutableStateOf(ImgurApplication.component().imgurAuth().isLoggedIn) }
    if (!isLoggedIn.value) {
        InboxAskToLoginScreen(
            iconRes = R.drawable.messaging_blank_state_icon,
            titleRes = R.string.select_account_to_access_messaging_title,
            messageRes = R.string.select_account_to_access_messaging_body,
        ) {
            // The callback stores whatever boolean it receives. A true value recomposes this
            // screen into the chat content below.
            AccountUtils.chooseAccount(context, { isLoggedIn.value = it }, 8, OnboardingAnalytics.Source.ACTION_CHAT)
        }
        // The early return keeps everything below out of composition while signed out, so the
        // client state is not collected and initialisation is not started.
        return
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes made while the screen is stopped appear when it starts again.
    val state by chatViewModel.chatClientInitializationState.collectAsStateWithLifecycle()
    when (state) {
        // LaunchedEffect(Unit) runs once for as long as this branch stays in composition. If the
        // state later comes back to NOT_INITIALIZED after showing another branch, the effect
        // enters again and calls initializeChat once more.
        ChatClientInitializationState.NOT_INITIALIZED -> LaunchedEffect(Unit) { chatViewModel.initializeChat() }
        ChatClientInitializationState.INITIALIZING -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        ChatClientInitializationState.NOT_ALLOWED -> ChatNotEnabledView(
            modifier = Modifier.fillMaxSize(),
            title = R.string.conversation_not_allowed,
            icon = R.drawable.messaging_authorizing_failed_icon,
        )
        // Retry calls the same initializeChat as the first setup.
        ChatClientInitializationState.ERROR -> ChatErrorView(Modifier.fillMaxSize(), onRetry = { chatViewModel.initializeChat() })
        ChatClientInitializationState.COMPLETE -> {
            // This flag is remembered inside the COMPLETE branch, so if the state leaves COMPLETE
            // and returns, the sheet starts closed again.
            val showUserSearch = remember { mutableStateOf(false) }
            Box(Modifier.fillMaxSize()) {
                // viewModel() scopes the channel list's view model to the current
                // ViewModelStoreOwner, so the same instance survives recompositions of this
                // screen.
                ChannelList(
                    viewModel = viewModel(factory = ChannelViewModelFactory()),
                    modifier = Modifier.fillMaxSize(),
                    onChannelClick = { BaseConversationDestinationFragment.navigateTo(context, it) },
                    emptyContent = { InboxEmptyScreen(messageRes = R.string.chat_no_conversations) },
                )
                // align comes before padding, so the button sits 16dp in from the bottom and end
                // edges of the Box.
                FloatingActionButton(
                    onClick = { showUserSearch.value = true },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                    content = addConversationIcon,
                )
            }
            // The sheet is composed outside the Box, after it. Dismissing it clears the flag,
            // which removes the sheet from composition.
            if (showUserSearch.value) {
                UserSearchBottomSheet(viewModel = userSearchViewModel, onDismiss = { showUserSearch.value = false })
            }
        }
    }
}
