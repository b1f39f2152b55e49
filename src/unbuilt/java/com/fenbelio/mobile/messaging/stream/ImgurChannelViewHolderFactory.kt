/*
 * Builds channel list rows. For CHANNEL_GENERAL it inflates ItemChannelListBinding into an
 * ImgurChannelListItemViewHolder and copies the adapter's style and listeners onto it. Every other
 * view type is passed to the base factory.
 */
package com.fenbelio.mobile.messaging.stream

import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualerex.sdk.chat.t.ChannelListAdapter
import com.qualerex.sdk.chat.t.ChannelViewHolder
import com.qualerex.sdk.chat.t.ChannelViewHolderFactory
import com.fenbelio.mobile.databinding.ItemChannelListBinding

/**
 * Extension of our own so that we can change the default layout
 *
 */
class ImgurChannelViewHolderFactory : ChannelViewHolderFactory() {

    override fun createChannelViewHolder(
        adapter: ChannelListAdapter,
        parent: ViewGroup,
        viewType: Int
    ): ChannelViewHolder {
        if (viewType == CHANNEL_GENERAL) {
            val binding =
                ItemChannelListBinding.inflate(LayoutInflater.from(parent.context), parent, false);
            // The listeners are copied when the holder is created, so they must already be set on
            // the adapter.
            return ImgurChannelListItemViewHolder(binding).apply {
                setStyle(adapter.style)
                setChannelClickListener(adapter.channelClickListener)
                setChannelLongClickListener(adapter.channelLongClickListener)
                setUserClickListener(adapter.userClickListener)
            }
        }
        return super.createChannelViewHolder(adapter, parent, viewType)
    }

}
