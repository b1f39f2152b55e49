package com.fenbelio.mobile.messaging.stream

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.databinding.ChatChannelListItemBinding
import com.fenbelio.mobile.util.AvatarUtils
import f9.b_2
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.channel.list.ChannelListView
import io.getstream.chat.android.ui.channel.list.adapter.viewholder.a_2
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Customizes Stream Chat's channel list item to match Imgur's design: shows the other
 * member's avatar and name together with the channel's last message and its date.
 */
class ImgurChannelListItemViewHolder(
    parent: ViewGroup,
    private val channelClickListener: ChannelListView.a_2,
    private val avatarClickListener: ChannelListView.k,
    private val longClickListener: ChannelListView.d,
    private val binding: ChatChannelListItemBinding = ChatChannelListItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : a_2(binding.root) {
    /**
     * Stays null until the first bind, so taps that arrive before then are ignored.
     */
    private var channel: Channel? = null
    private val cropCircleTransformation = CropCircleTransformation(itemView.context)
    /**
     * Built once per holder with the locale in effect at creation; "MMM d" gives a short month and
     * day, and "HH:mm" is 24-hour, e.g. 14:05.
     */
    private val dateFormat = SimpleDateFormat("MMM d", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val unreadTypefaceName = ResourcesCompat.h(itemView.context, 2131296264)
    /**
     * The unread message font is the same font used for the name when read.
     */
    private val unreadTypefaceMessage = ResourcesCompat.h(itemView.context, R.font.jost_semibold_600)

    private val readTypefaceName = ResourcesCompat.h(itemView.context, R.font.jost_semibold_600)
    private val readTypefaceMessage = ResourcesCompat.h(itemView.context, R.font.jost_regular_500)

    init {
        // Clicking on a channel passes it to the channel click listener
        binding.root.setOnClickListener {
            channel?.let(channelClickListener::a)
        }

        // Long pressing on a channel passes it to the long click listener
        binding.root.setOnLongClickListener {
            channel?.let(longClickListener::a)
            // Returning true consumes the long press so a normal click does not also fire.
            true
        }

        // Clicking on a channel's avatar passes the other user to the avatar click listener
        binding.avatarView.setOnClickListener {
            // If the client or current user is null, no member is filtered out and the first
            // member is used.
            channel?.members
                ?.filter { member -> member.userId != ImgurStreamChat.client?.e0()?.id }
                ?.let { list ->
                    if (list.isNotEmpty()) {
                        // Only the first other member is passed, even in channels with several.
                        avatarClickListener.a(list.first().user)
                    }
                }
        }
    }

    private fun setupLastMessage(message: String, hasUnreadMessages: Boolean) {
        binding.lastMessageTextView.text = message
        if (hasUnreadMessages) {
            binding.lastMessageTextView.typeface = unreadTypefaceMessage
            binding.lastMessageTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.text_communication_unread
                )
            )
        } else {
            binding.lastMessageTextView.typeface = readTypefaceMessage
            binding.lastMessageTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.text_communication_read
                )
            )
        }
    }

    private fun setupLastMessageDateTime(lastMessage: Message?, hasUnreadMessages: Boolean) {
        // A missing last message or creation time yields empty text, which clears any date left
        // from a previous bind.
        binding.dateTextView.text = lastMessage?.createdAt?.let {
            // Messages from today show the time and older ones show the date; isToday uses the
            // device's time zone.
            if (DateUtils.isToday(it.time)) {
                timeFormat.format(it)
            } else {
                dateFormat.format(it)
            }
        }.orEmpty()

        // The date uses the message typefaces and colors, not the name's, so it matches the last
        // message line.
        if (hasUnreadMessages) {
            binding.dateTextView.typeface = unreadTypefaceMessage
            binding.dateTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.text_communication_unread
                )
            )
        } else {
            binding.dateTextView.typeface = readTypefaceMessage
            binding.dateTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.text_communication_read
                )
            )
        }
    }

    private fun setupName(name: String, hasUnreadMessages: Boolean) {
        binding.nameTextView.text = name
        if (hasUnreadMessages) {
            binding.nameTextView.typeface = unreadTypefaceName
        } else {
            binding.nameTextView.typeface = readTypefaceName
        }
    }

    override fun bind(channel: Channel, diff: b_2) {
        // Set before the early return so the click handlers always use the latest bound channel.
        this.channel = channel

        val otherUsers = channel.members
            .filter { member -> member.userId != ImgurStreamChat.client?.e0()?.id }
        // With no other member the avatar is hidden and the name is cleared.
        if (otherUsers.isEmpty()) {
            binding.avatarView.visibility = View.INVISIBLE
            setupName("", channel.hasUnread)
            setupLastMessage(o9.a_2.a(channel)?.text ?: "", channel.hasUnread)
            setupLastMessageDateTime(o9.a_2.a(channel), channel.hasUnread)
            return
        }
        val otherUser = otherUsers.first().user
        binding.avatarView.visibility = View.VISIBLE

        AvatarUtils.loadAvatar(binding.avatarView,
            EndpointConfig.getAvatarUrl(otherUser.name),
            cropCircleTransformation)
        setupName(otherUser.name, channel.hasUnread)
        setupLastMessage(o9.a_2.a(channel)?.text ?: "", channel.hasUnread)
        setupLastMessageDateTime(o9.a_2.a(channel), channel.hasUnread)
    }
}
