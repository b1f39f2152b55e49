package com.fenbelio.mobile.messagingstream

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.qualerex.sdk.chat.a.J
import com.qualerex.sdk.chat.f.f.c_2
import com.qualerex.sdk.chat.j_2
import com.qualerex.sdk.chat.utils.D
import com.qualerex.sdk.chat.view.C
import com.qualerex.sdk.chat.view.ChannelListView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.imageloader.CropCircleTransformation
import com.fenbelio.mobile.messaging.view.ChannelLastMessageView
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.AvatarUtils
import com.fenbelio.mobile.web.EndpointConfig
import java.text.SimpleDateFormat
import java.util.Locale

class ImgurChannelListItemViewHolder(itemView: View,
                                     private val isDeletable: () -> Boolean) : J(itemView) {

    private val readTypeface: Typeface
    private val unreadTypeface: Typeface
    private val dateFormat: SimpleDateFormat
    private val cropCircleTransformation: CropCircleTransformation
    private var channelClickListener: ChannelListView.a_2? = null
    private var channelLongClickListener: ChannelListView.a_2? = null
    private var userClickListener: ChannelListView.b_2? = null
    private var style: C? = null
    var channelState: c_2? = null

    init {
        unreadTypeface = Typeface.createFromAsset(itemView.context.assets,
                itemView.context.getString(R.string.font_proxima_nova_extrabold))
        readTypeface = Typeface.createFromAsset(itemView.context.assets,
                itemView.context.getString(R.string.font_proxima_nova_bold))
        dateFormat = SimpleDateFormat("MMM d", Locale.getDefault())
        cropCircleTransformation = CropCircleTransformation(itemView.context)
    }

    private fun applyReadStyle() {
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        tvName.typeface = readTypeface

        val lastMessageView = itemView.findViewById<ChannelLastMessageView>(R.id.view_last_message)
        lastMessageView.applyReadStyle()
    }

    /**
     * Apply unread styling only if the channel state check fails and
     * the last message was *NOT* from the active user
     */
    private fun applyStyle(channelState: c_2) {
        val lastMessage = channelState.g()
        val lastMessageFromActiveUser = lastMessage != null && lastMessage.userId == channelState.c().d().p()
        if (channelState.s() || lastMessageFromActiveUser) {
            applyReadStyle()
        } else {
            applyUnreadStyle()
        }
    }

    private fun applyUnreadStyle() {
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        tvName.typeface = unreadTypeface

        val lastMessageView = itemView.findViewById<ChannelLastMessageView>(R.id.view_last_message)
        lastMessageView.applyUnreadStyle()
    }

    private fun configAvatarView(channelState: c_2) {
        val otherUsers = channelState.m()
        if (otherUsers.isEmpty()) {
            itemView.findViewById<View>(R.id.avatar_group).setOnClickListener(null)
            return
        }

        val otherUser = otherUsers[0]
        val otherUsername = otherUser.j()

        AvatarUtils.loadAvatar(itemView.findViewById<AppCompatImageView>(R.id.avatar_group),
                EndpointConfig.getAvatarUrl(otherUsername),
                cropCircleTransformation)

        itemView.findViewById<View>(R.id.avatar_group).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (userClickListener == null) {
                    ProfileActivity.startProfile(itemView.context, otherUsername)
                } else {
                    userClickListener?.a(otherUsers[0])
                }
            }
        })
    }

    private fun configChannelName(channelState: c_2) {
        val channelName = channelState.d()

        val tvname = itemView.findViewById<TextView>(R.id.tv_name)
        tvname!!.text = channelName.orEmpty()
    }

    private fun configClickListeners(channelState: c_2) {
        val channel = channelState.c()
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (channelClickListener != null) {
                    channelClickListener!!.onClick(channel)
                }
            }
        })

        itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (channelLongClickListener != null) {
                    channelLongClickListener!!.onClick(channel)
                }
                return true
            }
        })
    }

    private fun configLastMessage(channelState: c_2) {
        val message = channelState.g()
        val messageText = if (message != null && message.s().isNotEmpty()) D.a(message) else ""
        val date = if (message != null) if (message.A()) message.t() else dateFormat.format(message.e()) else ""

        val lastMessageView = itemView.findViewById<ChannelLastMessageView>(R.id.view_last_message)
        lastMessageView.setLastMessageText(messageText, date)
    }

    private fun setDeletable(deletable: Boolean) {
        val deleteIcon = itemView.findViewById<ImageView>(R.id.delete_icon)
        deleteIcon.visibility = if (deletable) View.VISIBLE else View.GONE
    }

    override fun bind(context: Context, channelState: c_2, position: Int) {
        configChannelName(channelState)
        configAvatarView(channelState)
        configLastMessage(channelState)
        configClickListeners(channelState)
        applyStyle(channelState)

        setDeletable(isDeletable())

        this.channelState = channelState
    }

    override fun setChannelClickListener(listener: ChannelListView.a_2?) {
        channelClickListener = listener
    }

    override fun setChannelLongClickListener(listener: ChannelListView.a_2?) {
        channelLongClickListener = listener
    }

    fun setMarkdownListener(markdownListener: j_2.a_2?) {
        val lastMessageView = itemView.findViewById<ChannelLastMessageView>(R.id.view_last_message)
        lastMessageView.setMarkdownListener(markdownListener)
    }

    override fun setStyle(style: C?) {
        this.style = style
    }

    override fun setUserClickListener(listener: ChannelListView.b_2?) {
        userClickListener = listener
    }
}
