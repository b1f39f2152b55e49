/*
 * Shows one chat conversation, opened either from a known channel CID or from only a recipient
 * username. onCreate reads both extras, sets up the toolbar, and starts with reInitStreamUser when
 * client.q() is false, otherwise with setChannelContent. setChannelContent resolves a missing CID
 * through getChannelCID, which calls back into setChannelContent once a cid arrives, and then
 * builds the view model and binds the message list and input. Each failure on that path ends in
 * showErrorView, whose retry button re-enters the chain at the first step still unmet. channelCID
 * is the shared state that decides which step runs next.
 */
package com.fenbelio.mobile.messagingstream

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.qualerex.sdk.chat.e.d_2
import com.qualerex.sdk.chat.f.c.ja
import com.qualerex.sdk.chat.f.i_2
import com.qualerex.sdk.chat.h.G
import com.qualerex.sdk.chat.utils.H
import com.qualerex.sdk.chat.view.MessageInputView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.ImgurStreamChat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.analytics.ChatAnalytics
import com.fenbelio.mobile.databinding.ActivityConversationBinding
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.view.chat.ChatErrorView

class ConversationActivity() : ImgurBaseActivity() {

    private lateinit var binding: ActivityConversationBinding
    /**
     * Read once when the activity is constructed; every q() check and every channel lookup below
     * uses this same reference.
     */
    private val client: ja = ImgurStreamChat.client
    private var recipientUsername: String? = null
    /**
     * Assigned only in the else branch of setChannelContent, so reading it before a CID exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: G
    /**
     * Null until it comes from the intent or from getChannelCID; nothing here sets it back to
     * null.
     */
    private var channelCID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.container)

        binding.messageInput.run {
            setOnSendMessageListener(object :
                MessageInputView.d_2 {
                // A null message makes the comparison false, so nothing is tracked for it.
                override fun onSendMessageSuccess(message: i_2?) {
                    //only "regular" messages are counted, any other system messages are not
                    if (message?.u() == "regular") {
                        ChatAnalytics.trackMessageSent(
                            ChatAnalytics.AttachmentType.NONE,
                            message.s().length
                        )
                    }
                }

                override fun onSendMessageError(s: String?) {
                    H.a(
                        this@ConversationActivity,
                        s
                    )
                }

            })
        }


        // Retry resumes at the earliest unmet step: when q() is false it re-inits the user, when
        // the CID is missing it looks the CID up, and otherwise it rebuilds the channel content.
        findViewById<ChatErrorView>(R.id.chat_error_view).setRetryClickListener {
            if (!client.q()) {
                reInitStreamUser()
            } else if (channelCID == null) {
                getChannelCID()
            } else {
                setChannelContent()
            }
        }
        // Only the channel-based createIntent sets the CID; the username-based one leaves it null,
        // so it is looked up later.
        channelCID = intent.getStringExtra(EXTRAS_CONVERSATION_CID)
        recipientUsername = intent.getStringExtra(EXTRAS_RECIPIENT_USERNAME)
        setupConversationToolbar()
        // The spinner stays visible until setChannelContent or showErrorView hides it.
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        if (!client.q()) {
            reInitStreamUser()
        } else {
            setChannelContent()
        }
    }

    @SuppressLint("CheckResult")
    private fun getChannelCID() {
        // A lookup needs the username, so a missing one is reported as an error straight away.
        recipientUsername?.let { username ->
            MessagingStreamObservables.getChannelCid(username)
                .a(
                    { cid ->
                        if (cid != null) {
                            channelCID = cid
                            setChannelContent()
                        } else {
                            // A successful lookup that yields a null cid is still shown as an
                            // error.
                            showErrorView(NullPointerException())
                        }
                    }, { e ->
                        showErrorView(e)
                    }
                )
        } ?: showErrorView(NullPointerException("Recipient user name is null"))
    }

    @SuppressLint("CheckResult")
    private fun reInitStreamUser() {
        // On success, any error view left by an earlier attempt is hidden before content loads; on
        // failure the error is shown instead.
        ImgurStreamChat.initCurrentUser(
            {
                findViewById<ChatErrorView>(R.id.chat_error_view).visibility = View.GONE
                setChannelContent()
            },
            { e ->
                showErrorView(e)
            }
        )
    }

    private fun setChannelContent() {
        // getChannelCID calls this method again once it stores a cid, so the chain ends as soon as
        // channelCID is set.
        if (channelCID == null) {
            getChannelCID()
        } else {
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            findViewById<ChatErrorView>(R.id.chat_error_view).visibility = View.GONE
            val channel = client.a(channelCID)
            // Builds a new collection with this channel appended and stores it back in
            // ImgurStreamChat.showChannels.
            ImgurStreamChat.showChannels = ImgurStreamChat.showChannels + channel
            // viewModel comes from androidx.lifecycle.G, with this activity as owner and a factory
            // built from the application and channel, asked for an instance of G.
            viewModel = androidx.lifecycle.G(
                this,
                com.qualerex.sdk.chat.h.H(application, channel)
            ).a(G::class.java)


            // Any null in the chain counts as 0 unread; for example, a value of 3L becomes 3.
            val unreadMessages = viewModel.d()?.a()?.toInt() ?: 0
            trackChannelViewed(unreadMessages)
            // The binding gets the view model before the message list and input are attached to
            // it.
            binding.viewModel = viewModel


            binding.messageList.run {
                a(viewModel, this@ConversationActivity)
            }
            binding.messageInput.run {
                a(viewModel, this@ConversationActivity)
            }
            binding.messageInput.visibility = View.VISIBLE

            // Set text input text from Intent
            val bodyText = intent.getStringExtra(EXTRAS_CONVERSATION_TEXT)
            if (bodyText != null) {
                binding.messageInput.setMessageText(bodyText)
                // Removing the extra makes the prefill happen once, so a later call on the same
                // intent, such as after a retry, cannot overwrite what the user has typed.
                intent.removeExtra(EXTRAS_CONVERSATION_TEXT)
            }
        }
    }

    private fun setupConversationToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let { actionBar ->
            actionBar.d(true) // Enable the back arrow
            actionBar.f(true) // Show the back arrow
            actionBar.b(recipientUsername)
        }

        // open the recipient's profile when the toolbar is tapped
        findViewById<Toolbar>(R.id.toolbar).setOnClickListener {
            // recipientUsername is passed as it is, which may be null, or empty when the channel
            // intent found no other member.
            ProfileActivity.startProfile(this, recipientUsername)
        }
    }

    private fun showErrorView(e: Throwable) {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        findViewById<ChatErrorView>(R.id.chat_error_view).visibility = View.VISIBLE
        findViewById<ChatErrorView>(R.id.chat_error_view).showError(e)

        // Track zero meaning no channel could be found
        trackChannelViewed(0 /* # unread messages */)
    }

    private fun trackChannelViewed(unreadMessages: Int) {
        ChatAnalytics.trackConversationViewed(unreadMessages)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_conversation, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            // Settings open only once a non-empty CID is known; otherwise the tap falls through to
            // super.
            if (!channelCID.isNullOrEmpty()) {
                val channel = client.a(channelCID)
                // Request code 5478 is the one that onActivityResult checks for.
                ConversationSettingsActivity.start(this, channel, 5478)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Passes the conversation settings result up and finishes on result code 5479.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from any other request code are left to super.
        if (requestCode == 5478) {
            setResult(resultCode, data) // Pass result values up to the start activity
            if (resultCode == 5479) {
                finish()
            }
        }
    }

    companion object {
        /**
         * Private, so only createIntent can supply the prefill text.
         */
        private const val EXTRAS_CONVERSATION_TEXT = "messaging_conversation_text"
        const val EXTRAS_CONVERSATION_CID = "EXTRAS_CONVERSATION_CID"
        const val EXTRAS_RECIPIENT_USERNAME = "EXTRAS_RECIPIENT_USERNAME"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, recipientUsername: String, messageBody: String? = null): Intent {
            return Intent(context, ConversationActivity::class.java)
                .putExtra(EXTRAS_RECIPIENT_USERNAME, recipientUsername)
                .apply {
                    if (messageBody != null) {
                        putExtra(EXTRAS_CONVERSATION_TEXT, messageBody)
                    }
                }
        }

        @JvmStatic
        fun createIntent(context: Context, channel: d_2): Intent {
            return Intent(context, ConversationActivity::class.java).apply {
                putExtra(EXTRAS_CONVERSATION_CID, channel.c())
                val currentUserId = ImgurApplication.component().imgurAuth().username
                // Picks the first member whose a().j() differs from the current username; in a
                // two-member channel that is the other person.
                val recipient = channel.b().j().find {
                    currentUserId != it?.a()?.j()
                }?.a()
                // Stores an empty string rather than null when no other member is found, so the
                // extra is always present.
                putExtra(EXTRAS_RECIPIENT_USERNAME, recipient?.j() ?: "")
            }
        }
    }
}
