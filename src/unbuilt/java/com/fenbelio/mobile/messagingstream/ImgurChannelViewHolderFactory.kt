/*
 * Creates the view holders for the channel list: rows of view type 0 get an
 * ImgurChannelListItemViewHolder inflated from item_channel_list and given the isDeletable check,
 * then set up with values from the adapter and j_2. Every other view type goes to the base P
 * implementation.
 */
package com.fenbelio.mobile.messagingstream

import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualerex.sdk.chat.a.J
import com.qualerex.sdk.chat.a.N
import com.qualerex.sdk.chat.a.P
import com.qualerex.sdk.chat.j_2
import com.fenbelio.mobile.R

/**
 * Only this view type takes the custom path; any other value falls through to super.
 */
private const val CHANNEL_GENERAL = 0

/**
 * ImgurChannelViewHolderFactory is a custom implementation of P to change the layout
 * of the channel list view
 */
class ImgurChannelViewHolderFactory(private val isDeletable: () -> Boolean) : P() {

    override fun createChannelViewHolder(adapter: N, parent: ViewGroup, viewType: Int): J {
        return when (viewType) {
            // Passing false leaves attaching the row to the list, while the parent still supplies
            // its layout params.
            CHANNEL_GENERAL ->
                ImgurChannelListItemViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_channel_list, parent, false),
                        isDeletable
                ).apply {
                    setStyle(adapter.d())
                    setMarkdownListener(j_2.a())
                    setChannelClickListener(adapter.b())
                    setChannelLongClickListener(adapter.c())
                    setUserClickListener(adapter.e())
                }
            else -> super.createChannelViewHolder(adapter, parent, viewType)
        }
    }
}
