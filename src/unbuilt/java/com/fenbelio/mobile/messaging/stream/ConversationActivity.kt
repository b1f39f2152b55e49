/*
 * Opens one chat conversation and lets the user mute, unmute, report or hide its other
 * participant. The channel cid comes from the intent extras or, when those lack it, from a lookup
 * by recipient username. setChannelContent then queries the channel and binds the message list and
 * input view models, retrying up to three times before showing the error view. The fields
 * channelCID, retryCount, isUserBlocked and messageViewModel are shared by the load path, the
 * options menu and the event handlers. setupMessageList must run before
 * subscribeToMessageListUpdates, because the observer reads messageViewModel.
 */
package com.fenbelio.mobile.messaging.stream

import disposables.Disposable
import functions.Consumer
import chatclient.StreamChatClient
import chatevents.EventSubscription
import attachments.AttachmentFactoryManager
import inputbinding.MessageInputBinder
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.kotlin.safeDispose
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.databinding.ActivityConversationBinding
import com.fenbelio.mobile.engine.analytics.ChatAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdateBlockedUsersUseCase
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.messaging.stream.extensions.openLink
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.DialogUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.safedk.android.utils.Logger
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.getUnreadMessagesCount
import listitems.MessageListItems
import listbinding.MessageListBinder
import viewmodelfactory.MessageViewModelFactory
import schedulers.BackgroundSchedulers
import androidschedulers.MainThreadSchedulers
import timber.log.Timber
import messageinput.MessageInputViewModel
import messagelist.MessageListViewModel
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Needs either a channel cid or a recipient username in its extras. With neither, loading ends in
 * the error view with a NullPointerException.
 */
class ConversationActivity : ImgurBaseActivity() {

    companion object {
        /**
         * Both keys are read in onCreate. createIntent sets only the username key, so a
         * conversation opened through it always looks its cid up by username.
         */
        const val EXTRAS_CONVERSATION_CID = "EXTRAS_CONVERSATION_CID"
        const val EXTRAS_RECIPIENT_USERNAME = "EXTRAS_RECIPIENT_USERNAME"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, recipientUsername: String, text: String? = null): Intent {
            val intent = Intent(context, ConversationActivity::class.java)
            intent.putExtra(EXTRAS_RECIPIENT_USERNAME, recipientUsername)
            text?.let { intent.putExtra("messaging_conversation_text", it) }
            return intent
        }

        @JvmStatic
        fun startActivityForResultLogged(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Read once, when the activity is constructed. If it is null, setChannelContent returns
     * quietly after the cid is known, and the spinner stays up.
     */
    private val client: StreamChatClient? = ImgurStreamChat.client
    private var newMessageEventDisposable: EventSubscription? = null
    /**
     * Each block or unblock call disposes the previous request before replacing it. onDestroy
     * disposes both.
     */
    private var muteDisposable: Disposable? = null
    private var unmuteDisposable: Disposable? = null
    private lateinit var binding: ActivityConversationBinding
    private var recipientUsername: String? = null
    private var channelCID: String? = null
    /**
     * Chooses the mute or unmute label in the options sheet. It also decides whether
     * showMuteUnmuteUserDialog unblocks at once or asks first.
     */
    private var isUserBlocked = false
    /**
     * Counts failed channel loads. It is reset to 0 after a successful query and when the error
     * view's retry button is pressed.
     */
    private var retryCount = 0
    private var messageViewModel: MessageListViewModel? = null
    private var messageInputViewModel: MessageInputViewModel? = null

    /**
     * Hiding failures are only logged, and the screen stays as it is either way.
     */
    private fun deleteChannel(channel: Channel) {
        client?.hideChannel(channel.type, channel.id, false)?.enqueue {
            if (it.isError) {
                Timber.w(it.error().cause, "Failed to hide channel! ${it.error().message}")
            }
        }
    }

    private fun showErrorView(throwable: Throwable?) {
        binding.progressBar.visibility = View.GONE
        binding.chatErrorView.visibility = View.VISIBLE
        binding.chatErrorView.showError(throwable)
        // A failed open is still tracked as a viewed conversation, with 0 unread messages.
        trackChannelViewed(0)
    }

    /**
     * With no cid yet, getChannelCID resolves one and calls back here. The second call takes the
     * query path because channelCID is then set. On success the list and input are bound. On error
     * the retry logic decides whether to query again or show the error view.
     */
    private fun setChannelContent() {
        val channelIdCid = channelCID ?: run {
            getChannelCID()
            return
        }

        val client = client ?: return
        val channelId = client.parseCid(channelIdCid)
        client.queryChannel(channelId.type, channelId.id, QueryChannelRequest()).enqueue {
            if (it.isSuccess) {
                retryCount = 0
                val data = it.data()
                setupMessageList(data)
                setupMessageInput(data)

                // For an empty channel the spinner stays up. It is hidden once the list state
                // reports Content, or when the current user sends a message (see onCreate).
                if (data.messages.size > 0) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    subscribeToMessageListUpdates()
                }
            } else if (it.isError) {
                Timber.w(it.error().cause, "Could not query channel: ${it.error().message}")
                retryConnectingOrDisplayError(it.error().cause)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun getChannelCID() {
        recipientUsername?.let {
            MessagingStreamObservables.getChannelCid(it).subscribe(Consumer { channelCid ->
                if (channelCid.isNotEmpty()) {
                    channelCID = channelCid
                    setChannelContent()
                } else {
                    showErrorView(NullPointerException())
                }
            }, Consumer { throwable ->
                showErrorView(throwable)
            })
        } ?: showErrorView(NullPointerException("Recipient user name is null"))
    }

    @SuppressLint("CheckResult")
    private fun reInitStreamUser() {
        ImgurStreamChat.initCurrentUser({
            binding.chatErrorView.visibility = View.GONE
            setChannelContent()
        }, { error ->
            showErrorView(error)
        })
    }

    private fun retryConnectingOrDisplayError(throwable: Throwable? = null) {
        // Postfix increment compares the old value. Counts 0, 1 and 2 pass, so a failing channel
        // gets three retries, and the call that sees 3 shows the error.
        if (retryCount++ < 3) {
            // A connected client only needs the query repeated; otherwise the user is initialised
            // again, which then calls setChannelContent.
            if (client?.isConnected() == true) {
                setChannelContent()
            } else {
                reInitStreamUser()
            }
        } else {
            showErrorView(throwable)
        }
    }

    /**
     * Does nothing until a cid is known. The settings screen's result returns to onActivityResult
     * under the same request code.
     */
    fun showSettings() {
        val channelId = channelCID ?: return
        val streamChannelId = client?.parseCid(channelId) ?: return
        ConversationSettingsActivity.start(
            this,
            streamChannelId.id,
            streamChannelId.type,
            5478,
        )
    }

    /**
     * The report screen opens only after the user confirms in the dialog.
     */
    fun showReportUserDialog() {
        DialogUtils.showDialogueUser(
            this,
            R.string.text_report_this_user,
            R.string.mute_and_report_message_user,
            R.string.report_user,
            View.OnClickListener {
                reportUser()
            },
        )
    }

    /**
     * Unmuting happens at once with no confirmation; muting asks first.
     */
    fun showMuteUnmuteUserDialog() {
        if (isUserBlocked) {
            unBlockUser()
        } else {
            DialogUtils.showDialogueUser(
                this,
                R.string.text_mute_this_user,
                R.string.mute_message_user_message,
                R.string.mute_user,
                View.OnClickListener {
                    blockUser()
                },
            )
        }
    }

    /**
     * Sends the cid, the report type and the username. If the report screen returns RESULT_MUTED
     * true, this screen finishes.
     */
    private fun reportUser() {
        val intent = Intent(this, ReportReasonsActivity::class.java).apply {
            putExtra("channel_id", channelCID)
            putExtra("item_type", PostAnalytics.ReportType.TYPE_CONVERSATION_USER_VALUE)
            putExtra("username", recipientUsername)
        }

        startActivityForResultLogged(this, intent, ReportReasonsActivity.REQUEST_CODE_MUTE_AND_REPORT_USER)
    }

    private fun blockUser() {
        muteDisposable?.let { safeDispose(it) }
        // The request runs on the io scheduler. doOnComplete sits before observeOn, so the local
        // blocked-users list is updated off the main thread before the UI callback runs.
        muteDisposable = ImgurApis.getPrivateApi()
            .blockUser(recipientUsername, null, null)
            .subscribeOn(BackgroundSchedulers.io())
            .doOnComplete {
                recipientUsername?.let {
                    UpdateBlockedUsersUseCase().execute(listOf(it))
                }
            }
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({
                val text = getString(R.string.message_mute, recipientUsername)
                SnackbarUtils.showDefaultSnackbar(binding.container, text, 4000)
                isUserBlocked = true
                client?.let { streamChatClient ->
                    val streamChannelId = streamChatClient.parseCid(channelCID!!)
                    // The input is hidden only if stopWatching succeeds. On failure it is logged
                    // and the input stays visible, although isUserBlocked is already true.
                    streamChatClient.stopWatching(streamChannelId.type, streamChannelId.id).enqueue {
                        if (it.isSuccess) {
                            binding.messageInput.visibility = View.GONE
                            Timber.d("Stopped watching channel")
                        } else {
                            Timber.w(it.error().cause, "Could not stop watching channel!")
                        }
                    }
                }
            }, {
                SnackbarUtils.showErrorSnackbar(binding.container, R.string.mute_not_working, -1)
            })
    }

    /**
     * Mirrors blockUser. It shows the input again, while the channel is not watched again here.
     */
    private fun unBlockUser() {
        unmuteDisposable?.let { safeDispose(it) }
        unmuteDisposable = ImgurApis.getPrivateApi()
            .unblockUser(recipientUsername)
            .subscribeOn(BackgroundSchedulers.io())
            .doOnComplete {
                recipientUsername?.let {
                    UpdateBlockedUsersUseCase().execute(null, listOf(it), false)
                }
            }
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({
                binding.messageInput.visibility = View.VISIBLE
                SnackbarUtils.showDefaultSnackbar(
                    binding.container,
                    getString(R.string.message_mute_removed, recipientUsername),
                    4000,
                )
                isUserBlocked = false
            }, {
                it.printStackTrace()
                Toast.makeText(this, R.string.toast_unmute_message_user_failed, Toast.LENGTH_SHORT).show()
            })
    }

    private fun setupConversationToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            t(true)
            x(true)
            B(recipientUsername)
        }
        // Tapping anywhere on the toolbar opens the recipient's profile.
        binding.toolbar.setOnClickListener { ProfileActivity.startProfile(this, recipientUsername) }
    }

    private fun setupMessageList(channel: Channel) {
        binding.messageList.apply {
            setMessageViewHolderFactory(ImgurMessageListItemViewHolderFactory())
            setAttachmentFactoryManager(AttachmentFactoryManager())
            setAttachmentClickListener { _, attachment ->
                openLink(attachment, this@ConversationActivity)
            }
            // Avatars are drawn only for messages whose positions include BOTTOM.
            setShowAvatarPredicate { message ->
                message.positions.contains(MessageListItems.Position.BOTTOM)
            }
        }
        // ViewModelProvider returns the existing instance for this activity if one was already
        // created, so a retry reuses the same list view model.
        val messageViewModel = ViewModelProvider(this, MessageViewModelFactory(channel.cid))
            .get(MessageListViewModel::class.java)

        // Track the amount of unread messages when the user opens the conversation.
        ImgurStreamChat.client?.let {
            // Unread-count analytics fire only when the client has a current user with an id.
            it.currentUser()?.let { streamUser ->
                streamUser.id?.let { currentUser ->
                    val unreadMessages = channel.getUnreadMessagesCount(currentUser)
                    trackChannelViewed(unreadMessages)
                }
            }
        }
        binding.viewModel = messageViewModel
        MessageListBinder.bind(messageViewModel, binding.messageList, this)
        // Stored after binding. subscribeToMessageListUpdates and showDeleteDialog read this field
        // and do nothing while it is null.
        this.messageViewModel = messageViewModel
    }

    private fun trackChannelViewed(unreadMessages: Int) {
        ChatAnalytics.trackConversationViewed(unreadMessages)
    }

    private fun setupMessageInput(channel: Channel) {
        val messageInputViewModel = ViewModelProvider(this, MessageViewModelFactory(channel.cid))
            .get(MessageInputViewModel::class.java)
        MessageInputBinder.bindView(messageInputViewModel, binding.messageInput, this)
        // Edit actions on list items are routed into the input view model.
        binding.messageList.setMessageEditHandler(messageInputViewModel::editMessage)
        this.messageInputViewModel = messageInputViewModel
        // Made visible on every successful load, including one for a channel where blockUser had
        // hidden the input.
        binding.messageInput.visibility = View.VISIBLE

        val text = intent.getStringExtra("messaging_conversation_text")
        text?.let {
            this.messageInputViewModel?.setText(it)
            // Removing the extra stops a later reload from pre-filling the same text again.
            intent.removeExtra("messaging_conversation_text")
        }

        setupRichContentListener()
    }

    /**
     * Handles only image content that the keyboard inserts into the input field. If the field
     * cannot be found, nothing is registered and only a warning is logged.
     */
    private fun setupRichContentListener() {
        val editText = binding.messageInput.findViewById<AppCompatEditText>(R.id.inputField)
        if (editText == null) {
            Timber.w("Could not find editText in ChatStream message input!")
            return
        }

        ViewCompat.setOnReceiveContentListener(editText, arrayOf("image/*")) { _, payload ->
            Timber.d("Inserting media from OS Keyboard")
            // Splits the payload into items that carry a uri and items that do not.
            val split = payload.partition { it.uri != null }
            val uriContent = split.first
            val remaining = split.second
            uriContent?.let { streamGifTypeContent ->
                val streamGifUri = streamGifTypeContent.f()
                // A null result means the content cannot be sent, so a toast is shown. Otherwise
                // its string form is sent as the message text, with a [GIF_KEYBOARD] flag in
                // extraData.
                if (streamGifUri == null) {
                    Toast.makeText(this, R.string.error_unsupported_message_type, Toast.LENGTH_SHORT).show()
                } else {
                    Timber.d("Inserting media from OS Keyboard: content $streamGifUri")
                    messageInputViewModel?.sendMessage("$streamGifUri") {
                        it.extraData["[GIF_KEYBOARD]"] = true
                    }
                }
            }
            // Whatever is returned is left unconsumed for the platform's default handling, so only
            // the uri-bearing part is taken here.
            remaining
        }
    }

    fun showDeleteDialog() {
        // Does nothing until the list view model holds a loaded channel.
        messageViewModel?.channel?.value?.let { channel ->
            DialogUtils.showDialogueUser(
                this,
                R.string.hide_conversation_dialog_title,
                R.string.hide_conversation_dialog_body,
                R.string.hide_conversation,
            ) {
                deleteChannel(channel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.container)
        // Resetting the count gives the user a fresh set of three retries from the error view.
        binding.chatErrorView.setRetryClickListener {
            binding.chatErrorView.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            retryCount = 0
            retryConnectingOrDisplayError()
        }
        channelCID = intent.getStringExtra(EXTRAS_CONVERSATION_CID)
        recipientUsername = intent.getStringExtra(EXTRAS_RECIPIENT_USERNAME)
        // A recipient muted earlier is in the kept list of blocked users, so the menu offers to
        // unmute them.
        isUserBlocked = ImgurApplication.component().imgurAuth().blockedUsersList.orEmpty().contains(recipientUsername)
        setupConversationToolbar()
        binding.progressBar.visibility = View.VISIBLE
        binding.chatEmptyView.setImage(R.drawable.ic_no_conversation_dark)
        binding.chatEmptyView.setText(R.string.no_messages_yet)

        if (client?.isConnected() == true) {
            setChannelContent()
        } else {
            reInitStreamUser()
        }
        // Drops any earlier subscription before replacing it, so at most one handler reacts to new
        // messages.
        newMessageEventDisposable?.dispose()
        newMessageEventDisposable = ImgurStreamChat.client?.subscribeToEvents("message.new") {
            if (it is NewMessageEvent) {
                val message = it.message
                val messageSenderId = message.user.id
                val currentUserId = ImgurStreamChat.client?.currentUser()?.id
                // Only messages sent by the current user are handled. Once one arrives, the
                // conversation has content, so the empty view and spinner are hidden and the list
                // observer is detached.
                if (messageSenderId == currentUserId) {
                    // Only regular messages are counted as sent, with their text length.
                    if (message.type == "regular") {
                        ChatAnalytics.trackMessageSent(
                            ChatAnalytics.AttachmentType.NONE,
                            it.message.text.length,
                        )
                    }
                    updateEmptyStateVisibility(true)
                    binding.progressBar.visibility = View.GONE
                    unsubscribeFromMessageListUpdates()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list observer is removed explicitly as well as all three subscriptions.
        unsubscribeFromMessageListUpdates()
        newMessageEventDisposable?.dispose()
        muteDisposable?.let { safeDispose(it) }
        unmuteDisposable?.let { safeDispose(it) }
        newMessageEventDisposable = null
        muteDisposable = null
        unmuteDisposable = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_conversation, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_report -> {
                when {
                    // Without a non-empty cid, the menu item falls through to the superclass and
                    // no sheet is shown.
                    channelCID != null && channelCID!!.isNotEmpty() -> {
                        BottomCardMenuDialog(this)
                            .addItem(
                                BaseItem(
                                    """
                                    ${getString(if (isUserBlocked) R.string.unmute_user else R.string.mute_user)} $recipientUsername
                                    """.trimIndent(),
                                    iconResId = R.drawable.baseline_block_24,
                                ) { showMuteUnmuteUserDialog() },
                            )
                            .addItem(
                                BaseItem(
                                    getString(R.string.item_context_report_this_comment),
                                    iconResId = R.drawable.baseline_outlined_flag_24,
                                ) { showReportUserDialog() },
                            )
                            .addItem(
                                BaseItem(
                                    getString(R.string.hide_conversation_dialog_title),
                                    iconResId = R.drawable.baseline_delete_24,
                                ) { showDeleteDialog() },
                            )
                            .addItem(
                                BaseItem(
                                    getString(R.string.settings),
                                    iconResId = R.drawable.baseline_settings_24,
                                ) { showSettings() },
                            )
                            .show()
                        return true
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private val messageListObserver = Observer<MessageListViewModel.State> {
        // Non-content states are ignored. Any content hides the spinner, and the first non-empty
        // content detaches the observer, so this runs only until messages appear.
        if (it is MessageListViewModel.State.Content) {
            val isEmpty = it.messageListState.messages.isEmpty()
            updateEmptyStateVisibility(!isEmpty)
            binding.progressBar.visibility = View.GONE
            if (!isEmpty) {
                unsubscribeFromMessageListUpdates()
            }
        }
    }

    /**
     * The argument means "content is visible": true hides the empty view, false shows it.
     */
    private fun updateEmptyStateVisibility(isVisible: Boolean) {
        binding.chatEmptyView.setVisible(!isVisible)
    }

    private fun subscribeToMessageListUpdates() {
        // The observer is tied to this activity's lifecycle, and it is not attached while
        // messageViewModel is null.
        messageViewModel?.state?.observe(this, messageListObserver)
    }

    private fun unsubscribeFromMessageListUpdates() {
        messageViewModel?.state?.removeObserver(messageListObserver)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result of the conversation settings screen started in showSettings()
            5478 -> {
                // The settings screen's result code and data are passed on to whoever started this
                // activity.
                setResult(resultCode, data)

                // Result code 5479 from the settings screen closes this conversation too.
                if (resultCode == 5479) {
                    finish()
                }
            }
            ReportReasonsActivity.REQUEST_CODE_MUTE_AND_REPORT_USER -> {
                val isUserMuted = data?.getBooleanExtra(ReportReasonsActivity.RESULT_MUTED, false)
                // A missing data intent gives null, which leaves the screen open.
                if (isUserMuted == true) {
                    finish()
                }
            }
        }
    }
}
