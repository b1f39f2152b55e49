/*
 * Shows a one-to-one chat conversation in a Compose view hosted by a navigation fragment. The
 * screen first checks login, then finds a conversation id (from the arguments or by username
 * through ChatViewModel), then waits for the chat client to initialize before it builds the chat
 * SDK's list and composer view models. The header's options menu leads to mute/unmute, report and
 * delete. Their outcomes return as AccountViewModel and ChatViewModel state flows, which
 * LaunchedEffect blocks turn into navigation, snackbars and updates to the shared isUserBlocked
 * flag. The companion's navigateTo builds the arguments this fragment reads.
 */
package com.fenbelio.mobile.destinations.messaging.presentation

import io.getstream.chat.android.ui.common.state.messages.MessageMode
import io.getstream.chat.android.ui.common.state.messages.Reply
import io.getstream.chat.android.ui.common.state.messages.DeletedMessageVisibility
import io.getstream.chat.android.compose.ui.messages.MessageComposer
import io.getstream.chat.android.compose.ui.messages.MessageDialogs
import io.getstream.chat.android.compose.ui.messages.MessageList
import io.getstream.chat.android.compose.ui.messages.MessageMenus
import io.getstream.chat.android.compose.ui.messages.MessageModerationDialog
import io.getstream.chat.android.compose.ui.messages.rememberMessageListState
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import io.getstream.chat.android.compose.ui.theme.StreamDimens
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.compose.ui.theme.StreamTypography
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.ChatUiConfig
import io.getstream.chat.android.compose.ui.theme.TranslationConfig
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.R.drawable
import com.fenbelio.mobile.R.string
import com.fenbelio.mobile.chat.data.ChatClientInitializationState
import com.fenbelio.mobile.chat.getChannelNameOrMembers
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.theme.AppFontManager
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.destinations.messaging.presentation.ui.ChatErrorView
import com.fenbelio.mobile.destinations.messaging.presentation.ui.ChatNotEnabledView
import com.fenbelio.mobile.destinations.messaging.presentation.ui.CustomChatComponentFactory
import com.fenbelio.mobile.destinations.messaging.presentation.viewmodel.ChatViewModel
import com.fenbelio.mobile.destinations.notification.presentation.ui.InboxAskToLoginScreen
import com.fenbelio.mobile.destinations.notification.presentation.ui.NOTIF_CHAT_HEADER_BACKGROUND
import com.fenbelio.mobile.engine.analytics.ChatAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.profileV1.presentation.AccountViewModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.DialogUtils
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.result.Result as StreamResult
import io.getstream.result.call.Call
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.fenbelio.mobile.chat.getOtherUsers
import timber.log.Timber

/**
 * The whole UI is composed in getDestinationView. The menu handlers and the activity-result
 * launcher below call into the two back-stack-scoped view models and read or change the same
 * isUserBlocked and messageShared fields.
 */
class ConversationDestinationFragment : BaseNavDestinationFragment() {
    override val locationName: String
        get() = "Chat conversation"

    /**
     * ChatViewModel supplies the username-to-id lookup, the chat client initialization state and
     * conversation deletion. AccountViewModel supplies block, unblock and the blocked users list.
     */
    private val chatViewModel: ChatViewModel by BackStackScopeViewModel(ChatViewModel::class)
    private val accountViewModel: AccountViewModel by BackStackScopeViewModel(AccountViewModel::class)

    /**
     * Local record of whether the recipient is muted. It starts false on every new fragment
     * instance, is set from the account's blocked list once that arrives, and flips after a block
     * or unblock succeeds with data. It picks the menu label and the snackbar strings.
     */
    private var isUserBlocked: Boolean = false
    /**
     * Guards the one-time send of textToShare within this fragment instance. It starts false on
     * each new instance, so for a recreated fragment the removal of the argument in
     * UserConversationView is what prevents a repeat.
     */
    private var messageShared: Boolean = false
    /**
     * Read once, on first access, and then cached by lazy. Removing the argument afterwards does
     * not change this value for the current instance, so messageShared is what stops a second send
     * here.
     */
    private val textToShare: String? by lazy {
        requireArguments().getString("messaging_conversation_text")
    }

    /**
     * Handles the result of ReportReasonsActivity launched by reportUser. The recipient is muted
     * through blockUser only when the result data has RESULT_MUTED set to true and carries both
     * the username and user_id extras. A cancelled result or a missing extra does nothing. It is
     * registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val registerForMuteAndReportUserResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.data?.getBooleanExtra(ReportReasonsActivity.RESULT_MUTED, false) == true) {
                val recipientUsername: String? = result.data?.getStringExtra("username")
                val recipientUserId: String? = result.data?.getStringExtra("user_id")
                // Both values are needed by blockUser, so a result missing either one is ignored.
                // In that case userBlockState never changes and no snackbar appears.
                if (recipientUsername != null && recipientUserId != null) {
                    accountViewModel.blockUser(recipientUsername, recipientUserId)
                }
            }
        }

    /**
     * Shared by the back button in both headers and by the delete-success effect. If popBackStack
     * returns false because there is nothing to pop, this instead navigates to SPACES with a
     * gallery id argument. popUpTo with CHAT inclusive drops the chat destination as part of that
     * navigation.
     */
    private val onBackPressed = {
        if (!findNavController().popBackStack()) {
            getKoin().get<NavSystem>()
                .navigateTo(NavDestination.SPACES)
                .withArguments(
                    Bundle().apply {
                        putInt("com.fenbelio.mobile.EXTRA_GALLERY_ID", GalleryType.MOST_VIRAL.galleryId)
                    },
                )
                .popUpTo(NavDestination.CHAT, inclusive = true)
                .executeNavRequest()
        }
    }

    /**
     * Returns one ComposeView whose content picks between the login prompt, a loading spinner and
     * the conversation. The decision depends on login state and on whether a conversation id is
     * known yet.
     */
    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Either this argument or messaging_user_name is expected. The companion's navigateTo sets
        // only the username, so it relies on the lookup below.
        val conversationId = requireArguments().getString("layer-conversation-id")
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ImgurTheme {
                // Collected as state so the chat typography is rebuilt with the new family
                // whenever the app font changes.
                val selectedFont by AppFontManager.currentFont.collectAsStateWithLifecycle()
                val typography = StreamTypography.defaultTypography(selectedFont)
                val currentConversationId by chatViewModel.conversationIdState.collectAsStateWithLifecycle()
                // Dark chat colors with a transparent app background, so the header and list
                // backgrounds set below show through. Low-emphasis text follows the Material theme
                // instead of the chat palette.
                val colors = StreamColors.defaultDarkColors()
                val lowEmphasisColor = MaterialTheme.colorScheme.onSurfaceVariant
                val chatColors = colors.copy(
                    appBackground = Color.Transparent,
                    textLowEmphasis = lowEmphasisColor,
                )
                // Only the body style is replaced: 16 sp, normal weight, in the selected font. The
                // other text styles keep the defaults built from that font.
                val chatTypography = typography.copy(
                    body = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = selectedFont,
                    ),
                )
                val dimens = StreamDimens.defaultDimens()
                val config = ChatUiConfig(TranslationConfig())

                // The component factory given here is what DefaultView and ConversationHeader
                // reach through ChatTheme.componentFactory for their back button and title
                // content.
                ChatTheme(
                    isInDarkMode = true,
                    colors = chatColors,
                    typography = chatTypography,
                    componentFactory = CustomChatComponentFactory(),
                    dimens = dimens,
                    autoTranslationEnabled = true,
                    config = config,
                ) {
                    val context = LocalContext.current
                    // Read once on first composition and kept by remember. After that it changes
                    // only through the chooseAccount callback below, so logging in elsewhere is
                    // not picked up until the composition restarts.
                    val isLoggedIn =
                        remember { mutableStateOf(ImgurApplication.component().imgurAuth().isLoggedIn()) }

                    if (isLoggedIn.value) {
                        // When no id argument is present, ChatViewModel is asked to resolve one
                        // from the recipient's username, and the answer arrives through
                        // conversationIdState. The call is made each time this branch recomposes
                        // while the argument stays empty.
                        if (conversationId.isNullOrEmpty()) {
                            requireArguments().getString("messaging_user_name")?.let {
                                chatViewModel.getConversationId(it)
                            }
                        }

                        // Without an id argument, fall back to the id resolved from the recipient's username
                        (conversationId?.takeIf { it.isNotEmpty() } ?: currentConversationId)
                            .let {
                                // Example: opened through navigateTo with only a username. On
                                // first composition currentConversationId is empty, so a spinner
                                // shows. Once the lookup emits an id, ConversationView takes over.
                                if (it.isNullOrEmpty()) {
                                    LoadingView()
                                } else {
                                    ConversationView(conversationId = it)
                                }
                            }
                    } else {
                        // Logged-out state: a prompt inside the plain header scaffold. Tapping it
                        // opens account selection.
                        DefaultView { paddingValues ->
                            InboxAskToLoginScreen(
                                modifier = Modifier.padding(paddingValues),
                                iconRes = R.drawable.messaging_blank_state_icon,
                                titleRes = string.select_account_to_access_messaging_title,
                                messageRes = string.select_account_to_access_messaging_body,
                            ) {
                                // The callback writes the result into isLoggedIn. A successful
                                // choice therefore recomposes this screen into the conversation
                                // branch without recreating the fragment.
                                AccountUtils.chooseAccount(
                                    context,
                                    { isLoggedIn.value = it },
                                    8, OnboardingAnalytics.Source.ACTION_CHAT,
                                )
                            }
                        }
                    }
                }
            }
        }
        return composeView
    }

    /**
     * Spinner centred below the plain back-only header. It is used while the conversation id is
     * unknown and while the chat client initializes.
     */
    @Composable
    private fun LoadingView() {
        DefaultView { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }

    /**
     * Scaffold whose top bar holds only the factory's back content, wired to onBackPressed. It
     * wraps the loading, not-allowed, error and logged-out screens, which have no channel to show.
     */
    @Composable
    private fun DefaultView(
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shadowElevation = ChatTheme.dimens.headerElevation,
                    shape = ChatTheme.shapes.header,
                ) {
                    Row(
                        modifier = Modifier
                            .background(NOTIF_CHAT_HEADER_BACKGROUND)
                            .fillMaxWidth()
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        with(ChatTheme.componentFactory) {
                            MessageListHeaderLeadingContent { onBackPressed() }
                        }
                    }
                }
            },
            content = content,
        )
    }

    /**
     * Conversation top bar made of three replaceable slots laid out in a row: back content, the
     * factory's channel title with typing and connection info, and an overflow button. The title
     * slot takes the remaining width through weight(1f).
     */
    @Composable
    private fun ConversationHeader(
        channel: Channel,
        currentUser: User?,
        connectionState: ConnectionState,
        modifier: Modifier = Modifier,
        typingUsers: List<User> = emptyList(),
        mode: MessageMode = MessageMode.Normal,
        onBackClick: () -> Unit = {},
        onChannelClick: (Channel) -> Unit = {},
        onOptionsClick: () -> Unit = {},
        leadingContent: @Composable RowScope.() -> Unit = {
            with(ChatTheme.componentFactory) {
                MessageListHeaderLeadingContent(onBackClick)
            }
        },
        centerContent: @Composable RowScope.() -> Unit = {
            with(ChatTheme.componentFactory) {
                MessageListHeaderCenterContent(
                    Modifier.weight(1f),
                    channel,
                    currentUser,
                    typingUsers,
                    mode,
                    onChannelClick,
                    connectionState,
                )
            }
        },
        trailingContent: @Composable RowScope.() -> Unit = {
            IconButton(onClick = { onOptionsClick() }) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
        },
    ) {
        Surface(
            modifier = modifier.fillMaxWidth(),
            shadowElevation = ChatTheme.dimens.headerElevation,
            shape = ChatTheme.shapes.header,
        ) {
            Row(
                modifier = Modifier
                    .background(NOTIF_CHAT_HEADER_BACKGROUND)
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                leadingContent()
                centerContent()
                trailingContent()
            }
        }
    }

    /**
     * Chooses what to show from the chat client initialization state. Only COMPLETE renders the
     * conversation itself.
     */
    @Composable
    private fun ConversationView(
        modifier: Modifier = Modifier,
        conversationId: String,
    ) {
        val state by chatViewModel.chatClientInitializationState.collectAsStateWithLifecycle()

        when (state) {
            // Starts initialization and draws nothing in this pass. The screen updates when the
            // collected state changes.
            ChatClientInitializationState.NOT_INITIALIZED -> chatViewModel.initializeChat()
            ChatClientInitializationState.INITIALIZING -> LoadingView()
            ChatClientInitializationState.NOT_ALLOWED ->
                DefaultView(
                    content = { innerPadding ->
                        ChatNotEnabledView(
                            modifier = modifier.fillMaxSize(),
                            title = R.string.conversation_not_allowed,
                            icon = R.drawable.messaging_authorizing_failed_icon,
                        )
                    },
                )

            // Shows the error view and records a conversation view, because the unread count
            // cannot be read without a channel.
            ChatClientInitializationState.ERROR -> {
                DefaultView(
                    content = { innerPadding ->
                        ChatErrorView(
                            modifier = modifier.fillMaxSize(),
                        )
                    },
                )
                // Records a view with an unread count of 0, once per entry into this branch.
                LaunchedEffect(Unit) {
                    trackChannelViewed(0)
                }
            }

            ChatClientInitializationState.COMPLETE -> UserConversationView(conversationId = conversationId)
        }
    }

    /**
     * Builds the chat SDK view models for one conversation and lays out the header, message list,
     * composer, menus and dialogs. It also sends any shared text and reacts to the delete, block
     * and blocked-list states with navigation, snackbars and updates to isUserBlocked.
     */
    @Composable
    private fun UserConversationView(conversationId: String) {
        val context = LocalContext.current
        // One factory serves both view models, keyed by context and conversation id. Deleted
        // messages remain visible in the list.
        val viewModelFactory = MessagesViewModelFactory(
            context,
            conversationId,
            deletedMessageVisibility = DeletedMessageVisibility.ALWAYS_VISIBLE,
        )
        // viewModel() without a key returns the instance already stored for that class in the
        // current ViewModelStoreOwner. The factory therefore only matters the first time each view
        // model is created.
        val chatViewModelInstance = viewModel(MessageListViewModel::class.java, factory = viewModelFactory)
        val messageComposerViewModel = viewModel(MessageComposerViewModel::class.java, factory = viewModelFactory)

        val deleteConversationState by chatViewModel.deleteConversationState.collectAsStateWithLifecycle()
        val connectionState by chatViewModelInstance.connectionState.collectAsStateWithLifecycle()
        val currentUserState by chatViewModelInstance.user.collectAsStateWithLifecycle()
        val userBlockState by accountViewModel.userBlockState.collectAsStateWithLifecycle()
        val blockedUsersListState by accountViewModel.blockedUsersListState.collectAsStateWithLifecycle()

        val mode = chatViewModelInstance.messageMode
        // Runs once per conversation id, not on every recomposition.
        LaunchedEffect(conversationId) {
            // Uses the channel's unread count at the moment the effect starts, so the value
            // reflects what was unread on opening.
            trackChannelViewed(chatViewModelInstance.channel.unreadCount)
        }
        // Tracks the conversation view count

        val snackbarHostState = remember { SnackbarHostState() }

        // System-bar insets are applied around everything. The menus and dialogs are placed after
        // the Scaffold in the Box so they draw above it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars),
            contentAlignment = Alignment.Center,
        ) {
            // Header callbacks do nothing while the current user is still null. Sent messages are
            // copied with skipPushNotification and skipEnrichUrl set to false before sending.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    ConversationHeader(
                        modifier = Modifier.height(56.dp),
                        channel = chatViewModelInstance.channel,
                        currentUser = currentUserState,
                        connectionState = connectionState,
                        typingUsers = chatViewModelInstance.typingUsers,
                        mode = mode,
                        onBackClick = { onBackPressed() },
                        onChannelClick = { channel ->
                            currentUserState?.let { openProfile(channel.getChannelNameOrMembers(it)) }
                        },
                        onOptionsClick = {
                            currentUserState?.let { showConversationOptions(chatViewModelInstance.channel, it) }
                        },
                    )
                },
                bottomBar = {
                    MessageComposer(
                        messageComposerViewModel,
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        onCommandsClick = { messageComposerViewModel.toggleCommandsVisibility() },
                        onCancelAction = {
                            chatViewModelInstance.dismissAllMessageActions()
                            messageComposerViewModel.dismissMessageActions()
                        },
                        onSendMessage = { message ->
                            messageComposerViewModel.sendMessage(
                                message.copy(
                                    skipPushNotification = false,
                                    skipEnrichUrl = false,
                                ),
                            )
                            if (message.type == "regular") {
                                // Only messages of type "regular" are counted, always with
                                // attachment type NONE and the text length. For example, sending
                                // "hello" records length 5.
                                ChatAnalytics.trackMessageSent(
                                    attachmentType = ChatAnalytics.AttachmentType.NONE,
                                    length = message.text.length,
                                )
                            }
                        },
                        integrations = {},
                    )
                },
                snackbarHost = {
                    SnackbarHost(snackbarHostState)
                },
                content = { innerPadding ->
                    val messageListState = chatViewModelInstance.currentMessagesState
                    MessageList(
                        chatViewModelInstance,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues = innerPadding)
                            .background(color = colorResource(id = 2131101002)),
                        messagesLazyListState = rememberMessageListState(parentMessageId = messageListState.parentMessageId),
                        onReplyMessage = { message ->
                            messageComposerViewModel.performMessageAction(Reply(message))
                        },
                    )
                },
            )

            // Message option menus, moderation dialogs and message dialogs share the same two view
            // models as the list and composer.
            MessageMenus(chatViewModelInstance, messageComposerViewModel, false, false)
            MessageModerationDialog(chatViewModelInstance, messageComposerViewModel, false, false)
            MessageDialogs(chatViewModelInstance)
        }

        // The flag is set and the text is removed from the arguments before sending, so neither a
        // later recomposition nor a recreated fragment sends the text again.
        if (!messageShared && textToShare != null) {
            messageShared = true
            requireArguments().remove("messaging_conversation_text")
            // Built with the conversation id as cid and type "regular". This send goes straight to
            // the view model, so the onSendMessage analytics above are not recorded for it.
            val message = Message(
                cid = conversationId,
                text = textToShare!!,
                type = "regular",
            )
            // The callback only logs. On success the message appears through the normal list
            // updates.
            messageComposerViewModel.sendMessage(
                message,
                Call.Callback { result ->

                    // Only a StreamResult.Failure result is logged, and its inner value may be
                    // null.
                    if (result is StreamResult.Failure) {
                        Timber.e(result.value.message)
                    }
                },
            )
        }

        // Re-runs for each new deleteConversationState value. SUCCESS leaves the screen through
        // onBackPressed, ERROR shows a short snackbar, and any other state does nothing.
        LaunchedEffect(key1 = deleteConversationState) {
            when (deleteConversationState.state) {
                RequestState.State.SUCCESS -> {
                    onBackPressed()
                }

                RequestState.State.ERROR -> {
                    val errorMessage = context.getString(string.error_delete_conversation)
                    snackbarHostState.showSnackbar(
                        message = errorMessage,
                        actionLabel = null,
                        withDismissAction = false,
                        duration = SnackbarDuration.Short,
                    )
                }

                else -> Unit
            }
        }

        // A recipient muted earlier is found in the account's blocked list, so the menu offers to
        // unmute them.
        LaunchedEffect(conversationId) {
            // Fetches the blocked users list once per conversation id. The result is handled by
            // the effect below.
            accountViewModel.getBlockedUsersList(true)
        }
        // Re-runs when the list state or the current user id changes. The flag is set only on
        // success with a known recipient, by matching each entry's username against the
        // recipient's name. Example: recipient name "alex" appears in the list, so the flag
        // becomes true. In every other case the previous value is kept.
        LaunchedEffect(blockedUsersListState, currentUserState?.id) {
            // The recipient is the first member other than the current user. It is null while the
            // user is unknown or when no other member exists.
            val recipient = currentUserState?.let { chatViewModelInstance.channel.members.getOtherUsers(it).firstOrNull() }
            if (blockedUsersListState.state == RequestState.State.SUCCESS && recipient != null) {
                isUserBlocked = blockedUsersListState.successData.any { (it as BlockedUserData).username == recipient.name }
            }
        }

        // Handles results of block and unblock, whether they came from the menu or from the report
        // result. The strings are chosen from isUserBlocked before it is flipped, so an unmute
        // success reads as unblocked.
        LaunchedEffect(userBlockState) {
            when (userBlockState.state) {
                RequestState.State.SUCCESS -> {
                    val message =
                        (
                            if (isUserBlocked) {
                                string.successfully_unblocked_user
                            } else {
                                string.successfully_blocked_user
                            }
                        ) to userBlockState.successData.consumeDataSafely()
                    // A message is built only when consumeDataSafely yields a non-null value,
                    // which is passed as the format argument. When it yields null, the flag is
                    // left alone and no snackbar shows.
                    val successMessage = message.second?.let { context.getString(message.first, it) }
                    if (successMessage != null) {
                        // Flipped before showSnackbar, which suspends until the snackbar is
                        // dismissed. The menu label is therefore already correct if the menu is
                        // opened while the snackbar is still visible.
                        isUserBlocked = !isUserBlocked
                        snackbarHostState.showSnackbar(
                            message = successMessage,
                            actionLabel = null,
                            withDismissAction = false,
                            duration = SnackbarDuration.Short,
                        )
                    }
                }

                // The flag is not changed on error, so the menu keeps offering the same action.
                // The error wording matches the action that failed.
                RequestState.State.ERROR -> {
                    val errorMessage =
                        context.getString(
                            if (isUserBlocked) {
                                string.error_unblock_user
                            } else {
                                string.error_block_user
                            },
                        )
                    snackbarHostState.showSnackbar(
                        message = errorMessage,
                        actionLabel = null,
                        withDismissAction = false,
                        duration = SnackbarDuration.Short,
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Opens the profile destination for the given username, which comes from
     * getChannelNameOrMembers in the header's channel click.
     */
    private fun openProfile(username: String) {
        val args = Bundle().apply {
            putString("com.fenbelio.mobile.EXTRA_USERNAME", username)
        }
        getKoin().get<NavSystem>()
            .navigateTo(NavDestination.PROFILE)
            .withArguments(args)
            .executeNavRequest()
    }

    /**
     * Builds the options menu for a conversation of exactly two members. Any other member count
     * only logs a warning and shows nothing.
     */
    private fun showConversationOptions(
        channel: Channel,
        currentUser: User,
    ) {
        if (channel.memberCount == 2) {
            // first() throws if getOtherUsers returns no entries. Name and id are captured here, so
            // every item in the menu acts on these values.
            val (recipientUsername, recipientUserId) = channel.members.getOtherUsers(currentUser).first().let { it.name to it.id }
            // Three items in this order: mute or unmute labelled with the recipient's name,
            // report, and delete. The first label reflects isUserBlocked at the time the menu is
            // built.
            BottomCardMenuDialog(requireContext())
                .addItem(
                    BaseItem(
                        text =
                            getString(
                                if (isUserBlocked) {
                                    string.unmute_user
                                } else {
                                    string.mute_user
                                },
                            ) + " " +
                                recipientUsername,
                        leftIconResId = drawable.ic_remove_person,
                        onClick = { showMuteUnmuteUserDialog(recipientUsername, recipientUserId) },
                    ),
                )
                .addItem(
                    BaseItem(
                        text = getString(string.report_user),
                        leftIconResId = drawable.ic_report,
                        onClick = { showReportUserDialog(channel.cid, recipientUsername, recipientUserId) },
                    ),
                )
                .addItem(
                    BaseItem(
                        text = getString(string.delete_conversation),
                        leftIconResId = drawable.ic_trash,
                        onClick = { showDeleteDialog(channel) },
                    ),
                )
                .show()
        } else {
            Timber.w("Group conversations are not supported. Found channel with ${channel.memberCount} members.")
        }
    }

    /**
     * Asks for confirmation, then requests deletion by channel id and type. The outcome returns
     * through deleteConversationState and is handled in UserConversationView.
     */
    private fun showDeleteDialog(channel: Channel) {
        DialogUtils.showDialogueUser(
            requireContext(),
            string.delete_conversation,
            string.delete_conversation_title,
            string.delete,
        ) { view ->
            chatViewModel.deleteConversation(channel.id, channel.type)
        }
    }

    /**
     * Asks for confirmation, then opens the report screen through reportUser. Any mute that
     * results is applied when the activity result comes back.
     */
    private fun showReportUserDialog(
        channelCID: String,
        recipientUsername: String,
        recipientUserId: String,
    ) {
        DialogUtils.showDialogueUser(
            requireContext(),
            string.report_this_conversation,
            string.report_conversation_body,
            string.block_and_report_user,
        ) {
            reportUser(channelCID, recipientUsername, recipientUserId)
        }
    }

    /**
     * Unmuting happens immediately without a dialog, while muting asks for confirmation first.
     * Both outcomes arrive through userBlockState.
     */
    private fun showMuteUnmuteUserDialog(
        recipientUsername: String,
        recipientUserId: String,
    ) {
        if (isUserBlocked) {
            accountViewModel.unblockUser(recipientUsername, recipientUserId)
            return
        }
        DialogUtils.showDialogueUser(
            requireContext(),
            string.mute_this_user,
            string.mute_user_body,
            string.mute_user,
        ) {
            accountViewModel.blockUser(recipientUsername, recipientUserId)
        }
    }

    /**
     * Passes the channel id, report type, username and user id as extras. The result comes back to
     * registerForMuteAndReportUserResult, which reads the username and user_id extras from the
     * returned data.
     */
    private fun reportUser(
        channelCID: String,
        recipientUsername: String,
        recipientUserId: String,
    ) {
        val intent = Intent(requireContext(), ReportReasonsActivity::class.java)
        intent.putExtra("channel_id", channelCID)
        intent.putExtra("item_type", PostAnalytics.ReportType.TYPE_CONVERSATION_USER_VALUE)
        intent.putExtra("username", recipientUsername)
        intent.putExtra("user_id", recipientUserId)
        registerForMuteAndReportUserResult.launch(intent)
    }

    /**
     * Single entry point for the conversation-viewed event, used by the error branch with 0 and by
     * the conversation view with the channel's unread count.
     */
    private fun trackChannelViewed(unreadCount: Int) {
        ChatAnalytics.trackConversationViewed(unreadCount)
    }

    /**
     * Implements KoinComponent so the static navigateTo can reach NavSystem through getKoin.
     */
    companion object : KoinComponent {
        const val TAG = "ConversationFragment"

        /**
         * JvmOverloads also generates a two-argument overload without text for Java callers.
         */
        @JvmOverloads
        @JvmStatic
        fun navigateTo(
            context: Context,
            recipientUsername: String,
            text: String? = null,
        ) {
            // Only the username is passed. The conversation id is resolved later in
            // getDestinationView, and text, if given, is sent once the conversation opens.
            val bundle = bundleOf("messaging_user_name" to recipientUsername)
            text?.let {
                bundle.putString("messaging_conversation_text", it)
            }
            // Inside GridAndFeedNavActivity it navigates in place to CHAT. From any other context
            // it starts that activity with the same bundle.
            if (context is GridAndFeedNavActivity) {
                getKoin().get<NavSystem>()
                    .navigateTo(NavDestination.CHAT)
                    .withArguments(bundle)
                    .executeNavRequest()
            } else {
                GridAndFeedNavActivity.start(context, bundle)
            }
        }
    }
}
