/*
 * Companion helpers that each reduce a messaging API result or a channel to one value: the cid of
 * a conversation created with a username, a GalleryItem for a channel, and the stream token.
 */
package com.fenbelio.mobile.messagingstream

import com.qualerex.sdk.chat.e.d_2
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.model.GalleryItem
import f.e.a.b.b_2
import f.e.e_2
import h.a.h_2

class MessagingStreamObservables {
    companion object {
        fun getChannelCid(username: String): e_2<String> {
            return ImgurApplication.component().messagingStreamApi().createChatConversation(username)
                .b(f.e.h.b_2.b())
                .a(b_2.a())
                .b { it.cid }
        }

        fun getGalleryItemFromChannel(channel: d_2): e_2<GalleryItem> {
            return e_2.a(channel)
                    .b { h_2.a<GalleryItem>() }
                    .a { it }
        }

        /**
         * Unlike getChannelCid, no other calls come before the token is taken.
         */
        fun getToken(): e_2<String> {
            return ImgurApplication.component().messagingStreamApi().getStreamToken()
                .b { it.token }
        }
    }
}
