/*
 * Shows the gallery items found in one chat channel as a grid, and closes itself when the channel
 * has no usable other member. onCreate inflates the binding and sends one channel query through
 * client to record the first member whose user id differs from client?.e0()?.id. It then sets up
 * the grid with adapter and calls showConversationImages, which sends a second query and streams
 * items from MessagingStreamObservables into adapter. The live subscription is kept in
 * galleryItemSubscription: it is replaced on each successful query and disposed in onDestroy.
 * finish reports RESULT_CODE_USER_BLOCKED with the launching intent when isUserBlocked is true,
 * otherwise RESULT_CANCELED.
 */
package com.fenbelio.mobile.messaging.stream

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.safeDispose
import com.fenbelio.mobile.databinding.ActivityChatConversationSettingsBinding
import com.fenbelio.mobile.messaging.ConversationSettingsAdapter
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.UnitUtils
import com.fenbelio.mobile.util.ViewUtils
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import timber.log.Timber

class ConversationSettingsActivity : ImgurBaseActivity() {
    internal val adapter = ConversationSettingsAdapter()

    private val client: G6.b_2? = ImgurStreamChat.getClient()
    private lateinit var bindings: ActivityChatConversationSettingsBinding
    private var channelId: String? = null
    private var galleryItemSubscription: Ab.b_2? = null
    private var otherUserId: String? = null
    private var otherUserName: String? = null
    /**
     * Read only by finish to choose the result code; it starts false.
     */
    private var isUserBlocked = false

    companion object {
        const val EXTRAS_CONVERSATION_ID = "EXTRAS_CONVERSATION_ID"
        const val EXTRAS_CONVERSATION_TYPE = "EXTRAS_CONVERSATION_TYPE"
        const val REQ_CODE_LIST_TO_CONVERSATION = 5478
        const val RESULT_CODE_USER_BLOCKED = 5479

        fun getIntent(context: Context, channelId: String, channelType: String): Intent {
            val i = Intent(context, ConversationSettingsActivity::class.java)
            i.putExtra(EXTRAS_CONVERSATION_ID, channelId)
            i.putExtra(EXTRAS_CONVERSATION_TYPE, channelType)
            return i
        }

        /**
         * A null requestCode uses startActivity; any other value uses startActivityForResult, so
         * the caller receives the result set in finish. The slide-up transition pairs with the
         * slide-out-down transition run in finish.
         */
        fun start(activity: Activity, channelId: String, channelType: String, requestCode: Int? = null) {
            val intent = getIntent(activity, channelId, channelType)
            when (requestCode) {
                null -> activity.startActivity(intent)
                else -> activity.startActivityForResult(intent, requestCode)
            }
            activity.overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_keep)
        }
    }

    private fun showConversationImages() {
        // Both !! calls throw if an extra is missing; getIntent always puts both extras.
        val channelId = intent.getStringExtra(EXTRAS_CONVERSATION_ID)!!
        val channelType = intent.getStringExtra(EXTRAS_CONVERSATION_TYPE)!!
        client?.J0(channelType, channelId, QueryChannelRequest())
            ?.enqueue { result ->
                if (result.isSuccess) {
                    // The previous subscription is disposed before it is replaced, so only one
                    // stream adds items to adapter.
                    galleryItemSubscription?.safeDispose()
                    // Each emitted item is appended to adapter. An error logs and shows the empty
                    // view. Completion shows the empty view only when no item was added, for
                    // example when a channel holds no gallery items.
                    galleryItemSubscription = MessagingStreamObservables.getGalleryItemFromChannel(result.data())
                        .subscribe(
                            { adapter.addItem(it) },
                            {
                                Timber.e(it, "Error trying to get GalleryItems from conversation")
                                showEmptyView()
                            },
                            { if (adapter.itemCount <= 0) showEmptyView() }
                        )
                }
            }
    }

    /**
     * Called from the error path and from an empty completion; it swaps the grid for the empty
     * text.
     */
    internal fun showEmptyView() {
        AnimationUtils.fadeOut(bindings.recyclerview)
        AnimationUtils.fadeIn(bindings.emptyTv)
    }

    /**
     * setResult must run before super.finish for the result to reach the caller.
     */
    override fun finish() {
        when {
            isUserBlocked -> setResult(RESULT_CODE_USER_BLOCKED, intent)
            else -> setResult(Activity.RESULT_CANCELED)
        }
        super.finish()
        overridePendingTransition(R.anim.activity_keep, R.anim.activity_slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        super.onCreate(savedInstanceState)
        bindings = ActivityChatConversationSettingsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        channelId = intent.getStringExtra(EXTRAS_CONVERSATION_ID)
        val channelType = intent.getStringExtra(EXTRAS_CONVERSATION_TYPE).orEmpty()

        client?.J0(channelType, channelId!!, QueryChannelRequest())
            ?.enqueue { result ->
                if (result.isSuccess) {
                    // For members A and B, where A's id equals client?.e0()?.id, only B remains
                    // and firstOrNull picks B. If no member remains, member is null and both
                    // fields become null.
                    val members = result.data().members.filter { it.user.id != client?.e0()?.id }
                    val member = members.firstOrNull()
                    otherUserName = member?.user?.name
                    otherUserId = member?.userId

                    // Closes the screen when no other member was found or that member's name is
                    // null or empty, for example in a channel that holds only the current user.
                    if (otherUserId == null || channelId == null || TextUtils.isEmpty(otherUserName)) {
                        finish()
                    }
                }
            }

        with(bindings.recyclerview) {
            layoutManager = GridLayoutManager(this@ConversationSettingsActivity, 3)
            adapter = this@ConversationSettingsActivity.adapter
            itemAnimator = ConversationSettingsAdapter.IntroAnimator()
        }

        with(bindings.emptyTv) {
            val icon = ViewUtils.tintedImage(resources, R.drawable.chat_window_empty, R.color.themed_black)
            // 48 dp is converted to pixels, for example 96 px at a density of 2, and used as both
            // width and height. setCompoundDrawables draws with the bounds set here.
            var padding = UnitUtils.dpToPx(48f).toInt()
            icon.setBounds(0, 0, padding, padding)
            setCompoundDrawables(null, icon, null, null)
        }

        // Items are requested only after the grid has its adapter and layout manager.
        showConversationImages()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the stream from adding items to adapter or fading views after the
        // activity is destroyed.
        galleryItemSubscription?.safeDispose()
    }
}
