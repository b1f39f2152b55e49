/*
 * Supplies the channel list with ImgurChannelListItemViewHolder instances in place of the base
 * factory's default, passing the parent view and three values from the inherited
 * listenerContainer.
 */
package com.fenbelio.mobile.messaging.stream

import android.view.ViewGroup
import io.getstream.chat.android.ui.channel.list.adapter.viewholder.a_2
import io.getstream.chat.android.ui.channel.list.adapter.viewholder.b_2

/**
 * Creates the customized [ImgurChannelListItemViewHolder] for channel list items.
 */
class ImgurChannelListItemViewHolderFactory : b_2() {
    override fun createChannelViewHolder(parentView: ViewGroup): a_2 {
        // A new holder is built on every call; none is cached or reused.
        return ImgurChannelListItemViewHolder(
            parentView,
            listenerContainer.f(),
            listenerContainer.a(),
            listenerContainer.d()
        )
    }
}
