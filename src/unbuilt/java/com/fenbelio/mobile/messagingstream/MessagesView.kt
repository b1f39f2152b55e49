/*
 * Shows the signed-in user's chat conversations, or an error view when showConversations sees
 * me.a() return true or when reInitStreamUser's callback runs. onAttachedToWindow adds
 * mutesCallback and showChannelsCallback to lists on ImgurStreamChat and registers userObserver
 * through z.o(), and onDetachedFromWindow removes the same three, so the two methods must stay
 * paired. Each value reaching userObserver rebuilds the conversation filter from the current mutes
 * and user id, and passes an unread count to a hosting NotificationsActivity. The public
 * messagesSettingsCallback and doneClickCallback let the host open a menu and turn off delete
 * mode.
 */
package com.fenbelio.mobile.messagingstream

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.n_2
import androidx.lifecycle.w
import com.qualerex.sdk.chat.c.c_2
import com.qualerex.sdk.chat.c.e_2
import com.qualerex.sdk.chat.e.d_2
import com.qualerex.sdk.chat.e.j_2
import com.qualerex.sdk.chat.f.d.b_2
import com.qualerex.sdk.chat.f.f.i_2
import com.qualerex.sdk.chat.f.m_2
import com.qualerex.sdk.chat.view.ChannelListView
import com.qualerex.sdk.chat.z
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenbelio.mobile.ImgurStreamChat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.analytics.ChatAnalytics
import com.fenbelio.mobile.creation.ImgurDialogFragment
import com.fenbelio.mobile.messaging.UserSearchActivity
import com.fenbelio.mobile.muteuser.MutedUsersListActivity
import com.fenbelio.mobile.notifications.NotificationsActivity
import com.fenbelio.mobile.util.ContextUtils
import com.fenbelio.mobile.util.ViewUtils
import com.fenbelio.mobile.view.bottomcard.BaseItem
import com.fenbelio.mobile.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.view.chat.ChatErrorView

class MessagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Invoked by onEditConversationsClick before the list switches to deletable; while null, only
     * the list changes.
     */
    var editConversationsCallback: (() -> Unit)? = null

    /**
     * Looks up conv_view again for each channel, calls showChannel on it, then resets the shared
     * ImgurStreamChat.showChannels to an empty list once every channel in the argument has been
     * handled.
     */
    private val showChannelsCallback: ((List<d_2>) -> Unit) = { channels: List<d_2> ->
        channels.forEach { channel ->
            findViewById<ConversationsListView>(R.id.conv_view).showChannel(channel)
        }
        ImgurStreamChat.showChannels = listOf()
    }

    /**
     * Ignores the list it receives; it only reruns setViewContent, which reinitialises the user
     * when client.q() is false.
     */
    private val mutesCallback: (List<j_2>) -> Unit = {
        setViewContent()
    }

    /**
     * Every value it receives goes straight to showConversations, so the list, error view and
     * unread count follow the latest value.
     */
    private val userObserver = w<m_2> { currentUser ->
        showConversations(currentUser)
    }

    init {
        // Inflation must come first, because every findViewById below and in the callbacks relies
        // on these child views existing.
        inflate(context, R.layout.view_messages_new, this)
        id = ViewUtils.generateViewId()

        with(findViewById<ConversationsListView>(R.id.conv_view)) {
            setOnChannelClickListener(object : ChannelListView.a_2 {
                override fun onClick(channel: d_2) {
                    showConversation(channel)
                }
            })
        }

        findViewById<FloatingActionButton>(R.id.start_chat_menu_fab).setOnClickListener {
            onNewChatFabClick()
        }

        with(findViewById<ChatErrorView>(R.id.chat_error_view)) {
            setRetryClickListener {
                reInitStreamUser()
            }
        }
    }

    private fun onNewChatFabClick() {
        UserSearchActivity.start(context)
    }

    private fun setViewContent() {
        // When q() returns true nothing happens here, and the content is left to userObserver.
        if (!ImgurStreamChat.client.q()) {
            reInitStreamUser()
        }
    }

    /**
     * Casts context to Activity, so the view needs an Activity context or this throws
     * ClassCastException.
     */
    private fun showConversation(channel: d_2) {
        (context as Activity).startActivity(ConversationActivity.createIntent(context, channel))
    }

    private fun showConversations(me: m_2) {
        // Comparing with true sends a null result from a() to the else branch, which shows the
        // conversations.
        if (me.a() == true) {
            hideConvoUI()
            findViewById<ChatErrorView>(R.id.chat_error_view).showUserBannedError()
            // A banned user reports zero unread conversations instead of the stored count.
            notifyActivityOnUnseenCounted(0)
            return
        } else {
            findViewById<ConversationsListView>(R.id.conv_view).visibility = View.VISIBLE
            findViewById<ChatErrorView>(R.id.chat_error_view).visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.start_chat_menu_fab).show()

            findViewById<ConversationsListView>(R.id.conv_view)
                .setFilter(createMessagesFilter(getMutes(), me.d()))
            notifyActivityOnUnseenCounted(ImgurStreamChat.unreadConversationsCount)
        }
    }

    /**
     * With no mutes the filter has two conditions, type "messaging" and membership of
     * currentUserId; with mutes ["u1","u2"] a third e_2.b condition on "members" is added, and all
     * are combined by e_2.a.
     */
    private fun createMessagesFilter(mutedUserIds: List<String>?, currentUserId: String): c_2 {
        val filter: MutableList<c_2> = mutableListOf()
        filter.add(e_2.a("type", "messaging"))

        // Channels the current user is a member of.
        filter.add(e_2.a("members", arrayOf(currentUserId)))

        // A null list adds no condition, which is why getMutes returns null instead of an empty
        // list.
        mutedUserIds?.let {
            filter.add(e_2.b("members", mutedUserIds))
            // This filter is getting all conversations that do not include muted users
            // as members.
        }

        return e_2.a(*filter.toTypedArray())
    }

    /**
     * Entries that are null, or whose a() or d() is null, are dropped; if three mutes yield only
     * one id, the result has one element, and if none yield an id the result is null.
     */
    private fun getMutes(): List<String>? {
        val mutes = ImgurStreamChat.mutes
        val ids = mutes.mapNotNull { it?.a()?.d() }
        return if (ids.isEmpty()) null else ids
    }

    private fun hideConvoUI() {
        findViewById<FloatingActionButton>(R.id.start_chat_menu_fab).hide()
        findViewById<ConversationsListView>(R.id.conv_view).visibility = View.GONE
    }

    /**
     * Only a NotificationsActivity host receives the count; any other host, or no activity, gets
     * nothing.
     */
    private fun notifyActivityOnUnseenCounted(count: Int) {
        val activity = ContextUtils.getActivityFromContext(context)
        if (activity is NotificationsActivity) {
            activity.onConversationsFetched(count)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setViewContent()
        ImgurStreamChat.mutesCallbacks.add(mutesCallback)

        ImgurStreamChat.showChannelsCallbacks.add(showChannelsCallback)

        // The context is cast to n_2, so the hosting context must implement it.
        z.o().a((context as n_2), userObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removal works because the callbacks are held in vals, so the same instances added on
        // attach are removed here.
        ImgurStreamChat.mutesCallbacks.remove(mutesCallback)
        ImgurStreamChat.showChannelsCallbacks.remove(showChannelsCallback)
        z.o().b(userObserver);
    }

    /**
     * The result of initCurrentUser is not used; the lambda receives an error, hides the list and
     * FAB, shows that error and reports zero unread.
     */
    @SuppressLint("CheckResult")
    private fun reInitStreamUser() {
        ImgurStreamChat.initCurrentUser(null) { error ->
            hideConvoUI()
            findViewById<ChatErrorView>(R.id.chat_error_view).showError(error)
            notifyActivityOnUnseenCounted(0)
        }
    }

    /**
     * Each call builds a new four-item bottom card menu, with each item bound by method reference
     * to one of the internal click handlers below.
     */
    val messagesSettingsCallback: (() -> Unit) = {
        BottomCardMenuDialog(context)
            .addItem(
                BaseItem(
                    context.getString(R.string.edit_conversations),
                    R.drawable.ic_edit, null, false,
                    this@MessagesView::onEditConversationsClick
                )
            )
            .addItem(
                BaseItem(
                    context.getString(R.string.chat_community_rules),
                    R.drawable.ic_book_gray, R.drawable.ic_chevron_right_gray, false,
                    this@MessagesView::onCommunityRulesClick
                )
            )
            .addItem(
                BaseItem(
                    context.getString(R.string.chat_mark_all_read),
                    R.drawable.ic_read, null, false,
                    this@MessagesView::onReadAllClick
                )
            )
            .addItem(
                BaseItem(
                    context.getString(R.string.manage_blocked_users),
                    R.drawable.ic_mute_user, R.drawable.ic_chevron_right_gray, false,
                    this@MessagesView::onManageBlockUsersClick
                )
            ).show()
    }

    /**
     * Undoes the delete mode turned on by onEditConversationsClick.
     */
    val doneClickCallback: (() -> Unit) = {
        findViewById<ConversationsListView>(R.id.conv_view).setDeletable(false)
    }

    internal fun onCommunityRulesClick() {
        // If no base activity can be found from the context, the dialog is not shown.
        ContextUtils.getImgurBaseActivityFromContext(context)?.let { activity ->
            ImgurDialogFragment.newInstance()
                .setText(context.getString(R.string.pref_allow_mature_content_summary))
                .setPositiveActionText(context.getString(R.string.ok))
                .show(activity.supportFragmentManager)
        }
    }

    internal fun onEditConversationsClick() {
        editConversationsCallback?.invoke()
        findViewById<ConversationsListView>(R.id.conv_view).setDeletable(true)
    }

    internal fun onManageBlockUsersClick() {
        // Does nothing when the context does not lead to an activity.
        ContextUtils.getActivityFromContext(context)?.let {
            MutedUsersListActivity.start(it)
        }
    }

    internal fun onReadAllClick() {

        // Nothing is marked read until the user confirms with the yes button; cancel has no
        // listener.
        val builder = androidx.appcompat.app.m_2.a_2(context, R.style.ImgurAlertDialogStyle)
        builder.a(R.string.mark_all_read_confirmation)

        builder.b(R.string.yes) { _, _ ->
            ImgurStreamChat.client.a(object : b_2 {
                // On failure only a log line is written; the list is not reloaded and no analytics
                // event is sent.
                override fun onError(error: String?, errCode: Int) {
                    n.a.b_2.b("Stream Chat: MessagesView -> fail mark all as read $errCode: $error")
                }

                override fun onSuccess(result: i_2?) {
                    // Reloading after success lets the list show the updated read state.
                    findViewById<ConversationsListView>(R.id.conv_view).reload()
                    ChatAnalytics.trackMarkAllRead()
                }
            })
        }

        builder.a(R.string.cancel, null)

        builder.c()
    }
}
