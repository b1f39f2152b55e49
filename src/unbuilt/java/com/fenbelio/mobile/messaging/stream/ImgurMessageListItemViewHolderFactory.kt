/*
 * Routes messages flagged as GIF keyboard posts to GIFKeyboardViewHolder and leaves all other
 * items to the base factory. getItemViewType tags flagged messages with a private type that
 * createViewHolder maps back to the custom holder.
 */
package com.fenbelio.mobile.messaging.stream

import android.view.ViewGroup
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.message.list.adapter.a_2
import io.getstream.chat.android.ui.message.list.adapter.c

/**
 * Uses the custom [GIFKeyboardViewHolder] for GIF keyboard messages.
 */
class ImgurMessageListItemViewHolderFactory : c() {

    companion object {
        /**
         * If the base factory also returned 1 for some item, createViewHolder would give that item
         * a GIFKeyboardViewHolder.
         */
        private const val GIF_KEYBOARD_LINK_VIEW_HOLDER_TYPE = 1
    }

    private fun isGifKeyboardMessage(message: Message): Boolean {
        // Only a Boolean true matches; a missing key or the string "true" gives false.
        return message.extraData["[GIF_KEYBOARD]"] == true
    }

    override fun createViewHolder(parentView: ViewGroup, viewType: Int): a_2 {
        return when (viewType) {
            GIF_KEYBOARD_LINK_VIEW_HOLDER_TYPE -> GIFKeyboardViewHolder(parentView)
            else -> super.createViewHolder(parentView, viewType)
        }
    }

    override fun getItemViewType(item: k2.a_2): Int {
        return when (item) {
            is k2.a_2.d -> {
                if (isGifKeyboardMessage(item.d())) {
                    GIF_KEYBOARD_LINK_VIEW_HOLDER_TYPE
                } else {
                    super.getItemViewType(item)
                }
            }
            else -> super.getItemViewType(item)
        }
    }
}
