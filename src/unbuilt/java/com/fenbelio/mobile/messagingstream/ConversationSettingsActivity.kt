/*
 * Shows a settings screen for one chat conversation: a three-column grid of gallery items taken
 * from the channel, and a button that blocks or unblocks the other participant. onCreate reads the
 * conversation id from the intent, takes the other user's name and id from the first entry of the
 * looked-up channel's list, wires the grid, asks the server whether that user is muted, and starts
 * streaming gallery items. The button's label and colors follow isUserBlocked, which only the
 * one-argument updateBlockButtonState changes. finish reports that flag back to the caller as a
 * result code.
 */
package com.fenbelio.mobile.messagingstream

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.m_2
import androidx.recyclerview.widget.GridLayoutManager
import com.qualerex.sdk.chat.e.d_2
import com.qualerex.sdk.chat.f.c.ja
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.ImgurStreamChat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.http.ImgurApis
import com.fenbelio.mobile.messaging.ConversationSettingsAdapter
import com.fenbelio.mobile.messaging.ReportUserActivity
import com.fenbelio.mobile.model.UserIsMutedResponse
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.DialogUtils
import com.fenbelio.mobile.util.RxUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.fenbelio.mobile.util.UnitUtils
import com.fenbelio.mobile.util.ViewUtils
import f.e.b.b_2
import kotlinx.android.synthetic.main.activity_chat_conversation_settings.*
import m.E

class ConversationSettingsActivity : ImgurBaseActivity(), View.OnClickListener {

    /**
     * Shared chat client, used both to resolve the conversation in onCreate and to find the
     * channel whose gallery items are streamed.
     */
    private val client: ja = ImgurStreamChat.client
    private val adapter = ConversationSettingsAdapter()
    private var galleryItemSubscription: b_2? = null
    /**
     * Kept so that onDestroy can unsubscribe from the in-flight mute-status request and its
     * callbacks stop touching views.
     */
    private var subscriptionUserMuted: E? = null
    internal var otherUserId: String? = null
    private var otherUserName: String? = null
    private var channelId: String? = null
    /**
     * Starts false, so a first server answer of false changes nothing and the button keeps its
     * layout text and colors.
     */
    private var isUserBlocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The white window background is set before super.onCreate and removed again by
        // doPerformanceOptimizations once the layout has drawn.
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_conversation_settings)

        channelId = intent.getStringExtra(EXTRAS_CONVERSATION_ID)
        client.a(channelId).apply {
            otherUserName = b().m()[0].j()
            otherUserId = b().m()[0].d()
        }

        // All three values are needed later: the id for the report screen, and the name for every
        // block, unblock and mute-status call. Finishing here goes through the overridden finish,
        // which returns RESULT_CANCELED because nothing is blocked yet.
        if (otherUserId == null || channelId == null || TextUtils.isEmpty(otherUserName)) {
            finish()
            return
        }

        // setup gallery items
        recyclerview.layoutManager = GridLayoutManager(this, 3)
        recyclerview.adapter = adapter
        recyclerview.itemAnimator = ConversationSettingsAdapter.IntroAnimator()
        val placeholderImageDrawable = ViewUtils.tintedImage(resources,
                R.drawable.gallery_grid_placeholder, R.color.starfleetMediumGrey)
        // setCompoundDrawables draws nothing without explicit bounds, so the placeholder gets a
        // square of 48dp converted to pixels; at a density of 2 that is 96 by 96.
        val sideSize = UnitUtils.dpToPx(48f).toInt()
        placeholderImageDrawable.setBounds(0, 0, sideSize, sideSize)
        empty_tv.setCompoundDrawables(null, placeholderImageDrawable, null, null)

        // setup button
        block_button.setOnClickListener(this)

        // The button is enabled at this point, so this call asks the server for the current mute
        // state and does not take the disabled branch.
        updateBlockButtonState()
        doPerformanceOptimizations()
        showConversationImages()
    }

    /**
     * Both color arguments are resource ids, resolved before the ArgbEvaluator blends them; each
     * animation frame becomes the button's background tint.
     */
    private fun animateButtonColor(startColorId: Int, endColorId: Int) {
        val startColor = androidx.core.content.b_2.a(this, startColorId)
        val endColor = androidx.core.content.b_2.a(this, endColorId)
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        animator.addUpdateListener { valueAnimator -> block_button.supportBackgroundTintList = ColorStateList.valueOf(valueAnimator.animatedValue as Int) }
        animator.start()
    }

    /**
     * Starts from the button's current text color rather than a fixed one, so the animation begins
     * from whatever color the text already shows.
     */
    private fun animateTextColor(endColor: Int) {
        val startColor = block_button.currentTextColor
        val endColorInt = androidx.core.content.b_2.a(this, endColor)
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColorInt)
        animator.addUpdateListener { valueAnimator -> block_button.setTextColor(valueAnimator.animatedValue as Int) }
        animator.start()
    }

    /**
     * A success shows a four-second snackbar and flips the state to blocked, which swaps the label
     * and animates the colors; a failure only shows an error snackbar and leaves the state
     * unchanged.
     */
    internal fun blockUser() {
        ImgurApis.getPrivateApi().blockUser(otherUserName, null, null)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe({
                    SnackbarUtils.showDefaultSnackbar(block_button,
                            getString(R.string.chat_snackbar_user_blocked, otherUserName), 4000)
                    updateBlockButtonState(true)
                }) { throwable -> SnackbarUtils.showErrorSnackbar(block_button, R.string.mute_user_failure_text, Snackbar.LENGTH_LONG) }
    }

    override fun finish() {
        if (isUserBlocked) {
            // The launching intent is handed back so the caller can read the conversation extras
            // together with RESULT_CODE_USER_BLOCKED.
            setResult(RESULT_CODE_USER_BLOCKED, intent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        super.finish()
        // Runs after super.finish so the pop-exit animation replaces the default close transition.
        overridePendingTransition(R.anim.nothing, R.anim.popexit)
    }

    private fun doPerformanceOptimizations() {
        // After about 200ms the screen has mostly loaded, so the window background can be removed
        Handler().postDelayed({
            ViewUtils.runOnPreDraw(block_button, true) {
                window.setBackgroundDrawable(null)
            }
        }, 200)
    }

    private fun onConnectedSuccessfully() {
        // Re-enabling the button also re-runs the mute-status query through
        // updateBlockButtonState, and the gallery stream is restarted.
        setButtonEnabled(true)
        showConversationImages()
    }

    private fun onConnectionProblem() {
        val connectionMessage = getString(R.string.chat_toast_lost_connection)
        showSettingsSnackbar(connectionMessage)
        // Disabling the button sends updateBlockButtonState to its disabled branch, so the colors
        // dim and no request is made while the connection is down.
        setButtonEnabled(false)
    }

    private fun setButtonEnabled(enabled: Boolean) {
        this.block_button.isEnabled = enabled
        this.block_button.isClickable = enabled
        updateBlockButtonState()
    }

    private fun showBlockDialog() {
        val builder = m_2.a_2(this)
        val items = ArrayList<String>()
        items.add(getString(R.string.chat_block_user))
        items.add(getString(R.string.block_and_report_user))

        builder.a(ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
        ) { _, which ->
            val muteOnly = which == 0
            val onMuteUser = View.OnClickListener {
                // For block-and-report, the report screen is opened first and the block request is
                // then sent anyway, so both happen.
                if (!muteOnly) {
                    val reportIntent = Intent(this@ConversationSettingsActivity, ReportUserActivity::class.java)
                    reportIntent.putExtra("extra_user_id", otherUserId)
                    startActivity(reportIntent)
                }

                blockUser()
            }

            val title = if (muteOnly) R.string.title_mute_user else R.string.title_mute_and_report_user
            val message = if (muteOnly) R.string.message_mute_user else R.string.message_mute_and_report_user
            val positiveButtonText = if (muteOnly) R.string.mute else R.string.mute_and_report

            DialogUtils.showDialogueMuteUser(this, title, message, positiveButtonText, onMuteUser)
        }
        builder.a(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.c()
    }

    private fun showConversationImages() {
        val conversationId = intent.getStringExtra(EXTRAS_CONVERSATION_ID)
        // the channel is looked up by its cid, formed as "type:id"
        val conversationType = intent.getStringExtra(EXTRAS_CONVERSATION_TYPE)
        // If the joined cid form finds no channel, the two-argument form is tried with the same
        // type and id.
        val channel = client.a(conversationType + ":" + conversationId)
                ?: client.a(conversationType, conversationId)

        galleryItemSubscription?.b()
        galleryItemSubscription = MessagingStreamObservables.getGalleryItemFromChannel(channel).a({
            // Each streamed gallery item is appended to the grid.
            adapter.addItem(it)
        }, { throwable ->
            n.a.b_2.a(throwable, "Error trying to get GalleryItems from conversation")
            // An error in the stream is logged and the empty view is shown, even if some items
            // were already added.
            showEmptyView()
        }) {
            // When the stream ends without delivering any item, the grid fades out and the empty
            // message fades in.
            if (adapter.itemCount <= 0) {
                showEmptyView()
            }
        }
    }

    private fun showEmptyView() {
        AnimationUtils.fadeOut(recyclerview)
        AnimationUtils.fadeIn(empty_tv)
    }

    private fun showSettingsSnackbar(snackbarText: String) {
        val snackbar = Snackbar.a(block_button, snackbarText, 4000)
        SnackbarUtils.setSnackbarColors(snackbar, R.color.starfleetMediumGrey,
                R.color.dataWhite, null)
        snackbar.m()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The same button toggles: when blocked it sends an unblock request directly, and when
            // not blocked it opens the choice dialog first.
            R.id.block_button -> if (isUserBlocked) {
                ImgurApis.getPrivateApi().unblockUser(otherUserName)
                        .compose(RxUtils.applyApiRequestSchedulers())
                        .subscribe({
                            SnackbarUtils.showDefaultSnackbar(block_button,
                                    getString(R.string.chat_snackbar_user_unblocked, otherUserName), 4000)
                            // A failed unblock only shows a toast, so isUserBlocked and the button
                            // stay as they were.
                            updateBlockButtonState(false)
                        }) {
                            it.printStackTrace()
                            Toast.makeText(this, R.string.unmute_user_failure_text, Toast.LENGTH_SHORT).show()
                        }
            } else {
                showBlockDialog()
            }
        }
    }

    companion object {

        const val EXTRAS_CONVERSATION_ID = "EXTRAS_CONVERSATION_ID"
        const val EXTRAS_CONVERSATION_TYPE = "EXTRAS_CONVERSATION_TYPE"

        const val REQ_CODE_LIST_TO_CONVERSATION = 5478
        const val RESULT_CODE_USER_BLOCKED = 5479

        /**
         * When requestCode is null the screen is started without a result, so the
         * RESULT_CODE_USER_BLOCKED set in finish reaches no caller.
         */
        fun start(activity: Activity, channel: d_2, requestCode: Int? = null) {
            val intent = Intent(activity, ConversationSettingsActivity::class.java)
            intent.putExtra(EXTRAS_CONVERSATION_ID, channel.c())
            intent.putExtra(EXTRAS_CONVERSATION_TYPE, channel.u())
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
            activity.overridePendingTransition(R.anim.enter, R.anim.nothing)
        }
    }

    private fun updateBlockButtonState(userIsMuted: Boolean) {
        // Acts only on a real change. Example: going from false to true sets the unblock label,
        // animates the text to the red alert color and fades the background from red to its
        // 80-percent-white tint; going back reverses both.
        if (this.isUserBlocked != userIsMuted) {
            this.isUserBlocked = userIsMuted
            if (this.isUserBlocked) {
                block_button.setText(R.string.chat_unblock_user)
                animateTextColor(R.color.shieldsUpRedAlert)
                animateButtonColor(R.color.shieldsUpRedAlert, R.color.shieldsUpRedAlert_80_percent_white)
            } else {
                block_button.setText(R.string.chat_block_user)
                animateTextColor(R.color.dataWhite)
                animateButtonColor(R.color.shieldsUpRedAlert_80_percent_white, R.color.shieldsUpRedAlert)
            }
        }
    }

    private fun updateBlockButtonState() {
        if (block_button.isEnabled) {
            // The earlier subscription is kept only when it is already unsubscribed, and is then
            // unsubscribed again once the new request terminates.
            val previousSubscription = if (subscriptionUserMuted != null && subscriptionUserMuted!!.isUnsubscribed) subscriptionUserMuted else null
            subscriptionUserMuted = ImgurApis.getPrivateApi().getIsUserMuted(otherUserName)
                    .compose(RxUtils.applyApiRequestSchedulers())
                    .doOnTerminate {
                        previousSubscription?.unsubscribe()
                    }
                    .subscribe({ muteUserResponse: UserIsMutedResponse? ->
                        if (muteUserResponse != null) {
                            updateBlockButtonState(muteUserResponse.isUserMuted)
                        } else {
                            // A null answer or an error disables the button; setButtonEnabled
                            // calls back into this method, which now takes the disabled branch, so
                            // no new request is sent and there is no loop.
                            setButtonEnabled(false)
                        }
                    }) { setButtonEnabled(false) }
        } else {
            // disabled state: animate to the disabled text and button colors
            animateTextColor(R.color.dataWhite)
            // The fade starts from the background color the current blocked state shows and ends
            // at the 25-percent tint used for the disabled look.
            animateButtonColor(if (isUserBlocked) R.color.shieldsUpRedAlert_80_percent_white else R.color.shieldsUpRedAlert, R.color.shieldsUpRedAlert_25_percent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        galleryItemSubscription?.b()
        // Stops the mute-status callbacks from calling setButtonEnabled or animating views after
        // the activity is gone.
        subscriptionUserMuted?.unsubscribe()
    }

}
