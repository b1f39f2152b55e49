/*
 * A FrameLayout that shows the signed-in user's Stream chat channels, hides any channel that has a
 * muted member, and replaces the list with an error view when chat setup fails or the user is
 * banned. On attach it registers with ImgurStreamChat as a listener and a mutes callback,
 * subscribes to mark-read events and collects ChatViewModel's muted-users flow; on detach it
 * undoes those registrations. The path to a visible list runs in a fixed order: showConversations
 * asks ChatViewModel to load mutes, the flow result is stored in ImgurStreamChat.mutes, and only
 * then is a MessageListViewModel created and bound to the list. ImgurStreamChat holds the shared
 * state: the client, the mute list and the unread count.
 */
package com.fenbelio.mobile.messaging.stream

import chatevent.Disposable
import koin.KoinComponent
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.flow.flowstate.FlowState
import com.fenbelio.mobile.common.kotlin.fragmentViewLifecycleOwner
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.view.state.EmptyView
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.databinding.ViewMessagesNewBinding
import com.fenbelio.mobile.destinations.messaging.BaseConversationDestinationFragment
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsLegacyDestinationFragment
import com.fenbelio.mobile.engine.analytics.ChatAnalytics
import com.fenbelio.mobile.messaging.muteuser.MutedUsersListActivity
import com.fenbelio.mobile.messaging.stream.extensions.getChannelNameOrMembers
import com.fenbelio.mobile.messaging.usersearch.presentation.UserSearchActivity
import com.fenbelio.mobile.messaging.viewmodel.ChatViewModel
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.notifications.ConversationsTabFragment
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.ViewUtils
import io.getstream.chat.android.client.api.models.FilterObject
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.ui.channel.list.ChannelListView
import channellist.ChannelListBinder
import channellist.MessageListViewModel
import viewmodelfactory.MessageListViewModelFactory
import channelitem.ChannelListItem
import timber.log.Timber

class MessagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes), ImgurStreamChat.Listener, KoinComponent {

    private val binding: ViewMessagesNewBinding
    private val chatViewModel: ChatViewModel by BackStackScopeViewModel(ChatViewModel::class)

    /**
     * Kept in a field so the same lambda instance that is added in onAttachedToWindow can be
     * removed in onDetachedFromWindow. It ignores the list it receives and only re-checks the
     * client connection.
     */
    private val mutesCallback: (List<String>) -> Unit = { setViewContent() }

    /**
     * Set by showConversations. onWindowFocusChanged reloads mutes only once this is non-null.
     */
    private var user: User? = null
    private var messageListViewModel: MessageListViewModel? = null

    /**
     * Disposed before each new subscription and again on detach, so repeated attaches never leave
     * more than one mark-read subscription alive.
     */
    private var chatEventSubscription: Disposable? = null

    // Hides conversations that include a muted user
    private val filterMutedUsersPredicate = ChannelListView.ChannelListItemPredicate {
        return@ChannelListItemPredicate filterMutedUsers(it)
    }

    init {
        // Passing this as the parent attaches the inflated layout directly to this FrameLayout.
        binding = ViewMessagesNewBinding.inflate(LayoutInflater.from(context), this)
        id = ViewUtils.generateViewId()

        binding.startChatMenuFab.setOnClickListener { onNewChatFabClick() }
        // Retry runs the same user initialisation as a missing or disconnected client.
        binding.chatErrorView.setRetryClickListener { reInitStreamUser() }
        binding.convView.apply {
            setEmptyStateView(
                EmptyView(context).apply {
                    setImage(R.drawable.ic_chat_144px)
                    setText(R.string.conversations_placeholder)
                    setVisible(false)
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            setLoadingView(ProgressBar(context), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER })
            // The list runs filterMutedUsers on each item, so it reads ImgurStreamChat.mutes as it
            // is at the time items are filtered.
            setChannelListItemPredicate(filterMutedUsersPredicate)
            setViewHolderFactory(ImgurChannelListItemViewHolderFactory())
            setChannelItemClickListener { channel ->
                BaseConversationDestinationFragment.navigateTo(context, channel)
            }
            setUserClickListener { user ->
                ProfileActivity.startProfile(context, user.name)
            }
            setChannelDeleteClickListener { channel ->
                showDeleteChannelConfirmation(channel)
            }
            setChannelLongClickListener { channel ->
                showDeleteChannelConfirmation(channel)
                // Returning true consumes the long press, so it does not also count as a normal
                // click.
                true
            }
        }
    }

    private fun checkMutedUsers() {
        chatViewModel.loadMutedUsers()
    }

    /**
     * Matches channels of type "messaging" whose members include userId. For example, "u1" matches
     * every messaging channel that has u1 as a member.
     */
    private fun createMessagesFilter(userId: String): FilterObject {
        return Filters.and(
            Filters.eq("type", "messaging"),
            Filters.`in`("members", userId)
        )
    }

    private fun deleteChannel(channel: Channel) {
        val client = ImgurStreamChat.client
        // If there is no client, nothing is enqueued and the tap has no effect. A failed result
        // shows the server's message in a toast and logs the cause.
        val queryable = client?.hideChannel(channel.type, channel.id, false)
        queryable?.enqueue { result ->
            if (result.isSuccess) {
                Timber.d("Channel  ${channel.name} hidden!")
            } else if (result.isError) {
                context?.let { context ->
                    val errorMessage = result.error().message
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
                Timber.w(result.error().cause, "Could not hide channel!")
            }
        }
    }

    /**
     * Returns false for a channel if any member's user name is in the mute list, so matching is by
     * name and not by id. For example, with mutes ["bob"], a channel with alice and bob is hidden.
     * Items that are not channels are always kept.
     */
    private fun filterMutedUsers(item: ChannelListItem): Boolean {
        if (item is ChannelListItem.ChannelItem) {
            for (member in item.channel.members) {
                if (ImgurStreamChat.mutes.contains(member.user.name)) return false
            }
        }
        return true
    }

    private fun hideConvoUI() {
        binding.startChatMenuFab.hide()
        binding.convView.visibility = View.GONE
    }

    /**
     * The count is forwarded only when the host activity is GridAndFeedNavActivity and its current
     * fragment is NotificationsLegacyDestinationFragment. Otherwise it is dropped.
     */
    private fun notifyActivityOnUnseenCounted(unseenConversationsCount: Int) {
        context.scanForActivity()?.let { activity ->
            if (activity is GridAndFeedNavActivity) {
                val currentDestination = activity.currentFragment
                if (currentDestination is NotificationsLegacyDestinationFragment) {
                    currentDestination.onConversationsFetched(unseenConversationsCount)
                }
            }
        }
    }

    private fun onMutedUsersRetrieved(flowState: FlowState<List<String>, String>) {
        when (flowState) {
            is FlowState.Success -> {
                val mutedUsers = flowState.successData
                // With no current user this returns before storing the mutes or binding anything.
                val userId = ImgurStreamChat.client?.currentUser?.id ?: return
                ImgurStreamChat.mutes = mutedUsers
                // The !! requires this view to sit in an Activity context.
                val activity = context.scanForActivity()!!
                val filter = createMessagesFilter(userId)
                val factory = MessageListViewModelFactory(filter)
                // The provider is scoped to the activity, so one MessageListViewModel is reused
                // across attaches. The factory, and the filter it carries, only matter when no
                // instance exists yet.
                messageListViewModel = ViewModelProvider(activity, factory)[MessageListViewModel::class.java]
                val viewLifecycleOwner = fragmentViewLifecycleOwner
                // Binding needs a fragment view lifecycle owner. Without one, the view model is
                // created but the list stays unbound.
                if (viewLifecycleOwner != null) {
                    val viewModel = messageListViewModel ?: return
                    ChannelListBinder.bind(viewModel, binding.convView, viewLifecycleOwner)
                }
            }
            is FlowState.Error -> {
                Timber.e(flowState.errorData, "Error when trying to get muted users list.")
            }
        }
    }

    private fun onNewChatFabClick() {
        try {
            // findFragment throws IllegalStateException when no fragment hosts this view, and
            // ClassCastException when the host is a different fragment type. Each caught case
            // falls back to opening the search screen directly.
            findFragment<ConversationsTabFragment>().onUserSearchSelected()
        } catch (ex: IllegalArgumentException) {
            UserSearchActivity.start(context)
        } catch (ex: IllegalStateException) {
            UserSearchActivity.start(context)
        } catch (ex: ClassCastException) {
            UserSearchActivity.start(context)
        }
    }

    @SuppressLint("CheckResult")
    private fun reInitStreamUser() {
        // The lambda shows the error view with the error it receives. The call's return value is
        // ignored, which is why the lint warning is suppressed.
        ImgurStreamChat.initCurrentUser(null) { error ->
            showErrorView { binding.chatErrorView.showError(error) }
        }
    }

    private fun setViewContent() {
        // Initialisation is only re-run when there is no client or it reports that it is
        // disconnected. A connected client is left as it is.
        if (ImgurStreamChat.client == null || ImgurStreamChat.client?.isConnected() == false) {
            reInitStreamUser()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setViewContent()

        ImgurStreamChat.mutesCallbacks.add(mutesCallback)

        // If a user already exists, conversations are shown at once. Otherwise
        // onChatUserSetupCompleted shows them once this listener is notified.
        ImgurStreamChat.client?.currentUser?.let(::showConversations)

        ImgurStreamChat.addListener(this)

        chatEventSubscription?.dispose()
        chatEventSubscription = ImgurStreamChat.client?.subscribeFor(
            "notification.mark_read",
        ) { event ->
            if (event.type == "notification.mark_read") {
                ChatAnalytics.trackMarkAllRead()
            }
        }

        // Collection follows the fragment view lifecycle, so it stops and restarts with that
        // lifecycle rather than with window attachment.
        launchAndRepeatWithFragmentViewLifecycle {
            chatViewModel.mutedUsersStateFlow.collect {
                onMutedUsersRetrieved(it)
            }
        }
    }

    override fun onChatUserSetupCompleted() {
        ImgurStreamChat.client?.currentUser?.let { user -> showConversations(user) }
    }

    fun onCommunityRulesClick() {
        // The web view only opens when the context resolves to an activity.
        if (context.scanForActivity() != null) {
            val uri = Uri.parse(context.getString(R.string.community_guidelines_url))
            WebViewActivity.startWebView(uri)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears everything onAttachedToWindow registered except the flow collection, which ends
        // with its lifecycle.
        chatEventSubscription?.dispose()
        chatEventSubscription = null
        ImgurStreamChat.removeListener(this)
        ImgurStreamChat.mutesCallbacks.remove(mutesCallback)
    }

    fun onManageBlockUsersClick() {
        context.scanForActivity()?.let { activity ->
            MutedUsersListActivity.start(activity)
        }
    }

    fun onReadAllClick() {
        // Marking every conversation read only happens after the positive button is pressed.
        AlertDialog.Builder(context, R.style.Theme_StreamUiRounded)
            .setMessage(R.string.conversations_read_all)
            .setPositiveButton(R.string.read_all) { _, _ -> ImgurStreamChat.markAllRead() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Reloads mutes whenever the window regains focus, such as after returning from another
        // screen, but only after conversations have been shown once.
        if (hasWindowFocus && user != null) {
            checkMutedUsers()
        }
    }

    private fun showConversations(user: User) {
        this.user = user
        // A banned user gets the banned error, and through showErrorView the unread count is
        // reported as zero.
        if (user.banned) {
            showErrorView { binding.chatErrorView.showUserBannedError() }
        } else {
            binding.startChatMenuFab.show()
            checkMutedUsers()
            notifyActivityOnUnseenCounted(ImgurStreamChat.unreadConversationsCount)
        }
    }

    private fun showDeleteChannelConfirmation(channel: Channel) {
        // With no current user, no dialog is shown.
        val user = ImgurStreamChat.client?.currentUser ?: return
        val context = context
        val channelNameOrMembersString = channel.getChannelNameOrMembers(user)
        val dialogFragment = ImgurBottomSheetDialogFragment.Builder(context)
            .subtitle(context.getString(R.string.stream_hide_chat_dialog_title, channelNameOrMembersString))
            .positiveAction(R.string.stream_hide_chat_dialog_hide) {
                deleteChannel(channel)
                it.dismiss()
            }
            .neutralAction(R.string.stream_hide_chat_dialog_cancel) {
                it.dismiss()
            }
            .build()
        // Like the mute handler, this requires an Activity context, and the sheet is shown on that
        // activity's fragment manager.
        val activity = context.scanForActivity()!!
        dialogFragment.show(activity.supportFragmentManager, "ImgurBottomSheetDialog")
    }

    /**
     * Hides the list and the button first, then draws the error, then reports zero unread so the
     * badge clears.
     */
    private fun showErrorView(showError: () -> Unit) {
        hideConvoUI()
        showError()
        notifyActivityOnUnseenCounted(unseenConversationsCount = 0)
    }
}
