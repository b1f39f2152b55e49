/*
 * Shows the messages screen: it inflates view_messages_new, wires a floating-button menu and shows
 * a conversation list whose filter is built from the current user and the muted-user list.
 * Attaching to a window checks the chat client, registers mutesCallback and starts observing with
 * userObserver. Detaching removes both. Every value userObserver receives rebuilds the list or, if
 * the user is flagged, hides it. Failures and flagged users go to chat_error_view and report zero
 * to a NotificationsActivity host.
 */
package com.fenbelio.mobile.notifications.messaging.version2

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
import com.qualerex.sdk.chat.e.k_2
import com.qualerex.sdk.chat.f.m_2
import com.qualerex.sdk.chat.e.f_2
import com.fenbelio.mobile.ImgurStreamChat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.ImgurDialogFragment
import com.fenbelio.mobile.messaging.UserSearchActivity
import com.fenbelio.mobile.messagingstream.ConversationActivity
import com.fenbelio.mobile.muteuser.MutedUsersListActivity
import com.fenbelio.mobile.notifications.NotificationsActivity
import com.fenbelio.mobile.util.ContextUtils
import com.fenbelio.mobile.util.ViewUtils
import kotlinx.android.synthetic.main.view_messages_new.view.*
import com.qualerex.sdk.chat.f.b.a_2

class MessagesView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0,
                                             defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each value the observer receives runs showConversations again, so the filter and unread
     * count follow the latest user.
     */
    private val userObserver = object : w<m_2> {
        override fun onChanged(user: m_2) {
            showConversations(user)
        }
    }

    /**
     * The list contents are ignored; any mute change just reruns setViewContent. Keeping one
     * lambda instance in a field lets onDetachedFromWindow remove the exact object that was added.
     */
    private val mutesCallback = { _: List<k_2> -> setViewContent() }

    /**
     * Only showFABMenu and closeFABMenu change this flag, and onMenuFabClick reads it to choose
     * between them.
     */
    private var isFabMenuOpen = false

    init {
        inflate(context, R.layout.view_messages_new, this)
        id = (ViewUtils.generateViewId())

        conv_view.setOnChannelClickListener {
            showConversation(it)
        }

        overflow_menu_fab.setOnClickListener {
            onMenuFabClick()
        }

        // The background layer is visible only while the menu is open, so tapping outside the
        // buttons closes the menu.
        fabBGLayout.setOnClickListener {
            closeFABMenu()
        }

        new_chat_fab.setOnClickListener {
            onNewChatFabClick()
        }

        community_rules_fab.setOnClickListener {
            onCommunityRulesFabClick()
        }

        blocked_users_fab.setOnClickListener {
            onBlockedUsersFabClick()
        }

        // Retry goes through the same re-initialisation as a failed client check.
        chat_error_view.setRetryClickListener {
            reInitStreamUser()
        }
    }

    private fun onMenuFabClick() {
        if (!isFabMenuOpen) {
            showFABMenu()
        } else {
            closeFABMenu()
        }
    }

    private fun onNewChatFabClick() {
        closeFABMenu()
        UserSearchActivity.start(context)
    }

    /**
     * The dialog appears only if a base activity can be resolved from the context; the menu closes
     * in either case.
     */
    private fun onCommunityRulesFabClick() {
        (ContextUtils.getImgurBaseActivityFromContext(context))?.let { imgurBaseActivity ->
            ImgurDialogFragment.newInstance()
                .setText(context.getString(R.string.pref_allow_mature_content_summary))
                .setPositiveActionText(context.getString(R.string.ok))
                .show(imgurBaseActivity.supportFragmentManager)
        }
        closeFABMenu()
    }

    private fun onBlockedUsersFabClick() {
        closeFABMenu()
        ContextUtils.getActivityFromContext(context)?.let {
            MutedUsersListActivity.start(it)
        }
    }

    /**
     * Casts context directly, so the view must sit in an Activity context.
     */
    private fun showConversation(channel: f_2) {
        (context as Activity).startActivity(ConversationActivity.createIntent(context, channel))
    }

    @SuppressLint("CheckResult")
    private fun reInitStreamUser() {
        // Initialises with null; the callback then hides the list, shows the error it received and
        // reports zero unseen conversations.
        ImgurStreamChat.initCurrentUser(null) { error ->
            hideConvoUI()
            chat_error_view.showError(error)
            notifyActivityOnUnseenCounted(0)
        }
    }

    /**
     * Hides the conversation list and the overflow menu button.
     */
    private fun hideConvoUI() {
        overflow_menu_fab.hide()
        conv_view.visibility = View.GONE
    }

    private fun showConversations(user: m_2) {
        // Compared with true, so a null result takes the normal display path.
        if (user.a() == true) {
            hideConvoUI()
            chat_error_view.showUserBannedError()
            notifyActivityOnUnseenCounted(0)
            return
        }

        conv_view.visibility = View.VISIBLE
        chat_error_view.visibility = View.GONE

        overflow_menu_fab.show()
        // The filter is rebuilt on every update, so new mutes and a changed user.d() are picked
        // up.
        conv_view.setFilter(createMessagesFilter(getMutes(), user.d()))
        notifyActivityOnUnseenCounted(ImgurStreamChat.unreadConversationsCount)
    }

    private fun setViewContent() {
        // Re-initialises only when r() is false; otherwise nothing happens here, and the list is
        // filled when userObserver fires.
        if (!ImgurStreamChat.getClient().r()) {
            reInitStreamUser()
        }
    }

    /**
     * Collects d() from each mute's a(), skipping entries where either is null. For example, mutes
     * whose a().d() are "u1" and null give ["u1"].
     */
    private fun getMutes(): List<String>? {
        val mutes = mutableListOf<String>()
        for (mute in ImgurStreamChat.getMutes()) {
            mute?.a()?.let {
                it.d()?.let { userId -> mutes.add(userId) }
            }
        }
        // Null instead of an empty list, so createMessagesFilter adds no third condition.
        return if (mutes.isEmpty()) null else mutes
    }

    @SuppressLint("RestrictedApi")
    private fun showFABMenu() {
        overflow_menu_fab.setImageResource(R.drawable.ic_close)
        isFabMenuOpen = true
        new_chat_fab.visibility = View.VISIBLE
        community_rules_fab.visibility = View.VISIBLE
        blocked_users_fab.visibility = View.VISIBLE
        fabBGLayout.visibility = View.VISIBLE
    }

    /**
     * Closes the FAB menu and resets the open flag.
     */
    @SuppressLint("RestrictedApi")
    private fun closeFABMenu() {
        isFabMenuOpen = false
        overflow_menu_fab.setImageResource(R.drawable.ic_menu_overflow)

        fabBGLayout.visibility = View.GONE
        new_chat_fab.visibility = View.GONE
        community_rules_fab.visibility = View.GONE
        blocked_users_fab.visibility = View.GONE
    }

    /**
     * With no mutes, the filter joins two conditions: type "messaging" and members with userId.
     * With mutes ["u1"], it also adds e_2.b("members", ["u1"]).
     */
    private fun createMessagesFilter(mutes: List<String>?, userId: String): c_2 =
        e_2.a(
            *mutableListOf(
                e_2.a("type", "messaging"),
                e_2.a("members", *arrayOf(userId))
            ).apply {
                mutes?.let {
                    add(e_2.b("members", mutes))
                }
            }.toTypedArray()
        )

    /**
     * Only a NotificationsActivity host receives the count; other hosts ignore it.
     */
    private fun notifyActivityOnUnseenCounted(count: Int) {
        val activity: Activity? = ContextUtils.getActivityFromContext(context)
        if (activity is NotificationsActivity) {
            activity.onConversationsFetched(count)
        }
    }

    /**
     * The client is checked before the callback and observer are registered; the context is cast
     * to n_2, so the host must implement it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setViewContent()
        ImgurStreamChat.getMutesCallbacks().add(mutesCallback)
        com.qualerex.sdk.chat.w.m().a(context as n_2, userObserver)
    }

    /**
     * Removes the same callback and observer instances that were registered on attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ImgurStreamChat.getMutesCallbacks().remove(mutesCallback)
        com.qualerex.sdk.chat.w.m().b(userObserver);
    }
}

/**
 * Looks up this filter's a() through a_2.a().a(), returning an empty string when the lookup gives
 * null.
 */
fun c_2.stringKey() : String {
    return a_2.a().a(this.a()) ?: ""
}
