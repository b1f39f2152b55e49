/*
 * Binds a chat message whose text is a link and loads that link with Glide into imageView. Links
 * ending in ".gif" use one request chain, whose target also calls n() when the resource is not
 * running. All other links use a second chain. Both chains pass ROUND_CORNER_SIZE through
 * h.r0(A_2(...)). Background color and gravity of mediaContainer switch on data.i().
 */
package com.fenbelio.mobile.messaging.stream

import a1.A_2
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.c
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.ChatGifKeyboardLinkViewholderBinding
import io.getstream.chat.android.ui.message.list.adapter.a_2
import io.getstream.chat.android.ui.message.list.adapter.b_2
import j1.h
import k1.f_2

class GIFKeyboardViewHolder(
    parentView: ViewGroup,
    private val binding: ChatGifKeyboardLinkViewholderBinding = ChatGifKeyboardLinkViewholderBinding.inflate(
        LayoutInflater.from(parentView.context),
        parentView,
        false
    )
) : a_2<k2.a_2.d>(binding.root) {

    /**
     * Holds the link from the latest bind; load targets compare their own link against it.
     */
    private var boundLink: String? = null

    /**
     * The message text is used directly as the link to load.
     */
    override fun bindData(data: k2.a_2.d, diff: b_2?) {
        val messageText = data.d().text
        setMediaContent(messageText)

        // A true data.i() gives themed_white, otherwise galleryNavBlue7.
        @ColorRes
        val mediaContainerBackgroundColor = if (data.i()) R.color.themed_white else R.color.galleryNavBlue7
        binding.mediaContainer.setBackgroundColor(ContextCompat.getColor(context, mediaContainerBackgroundColor))

        val mediaContainer = binding.mediaContainer
        (mediaContainer.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = if (data.i()) {
                Gravity.END
            } else {
                Gravity.START
            }
        }.also { mediaContainer.layoutParams = it }
    }

    private fun setMediaContent(link: String) {
        boundLink = link
        // The suffix check is case-sensitive, so a link ending in ".GIF" takes the second branch.
        if (link.endsWith(".gif")) {
            Glide.with(context)
                .d()
                .O0(link)
                .a(h.r0(A_2(ROUND_CORNER_SIZE)))
                .F0(object : c<e1.c>() {
                    override fun onResourceReady(resource: e1.c, transition: f_2<in e1.c>?) {
                        // If this holder was rebound to another link before the load finished, the
                        // stale result is dropped so the old image does not replace the new one.
                        if (link != boundLink) return
                        binding.imageView.setImageDrawable(resource)
                        if (!resource.isRunning) {
                            resource.n()
                        }
                    }

                    // Clearing leaves imageView's current drawable as it is.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            Glide.with(context)
                .c()
                .O0(link)
                .a(h.r0(A_2(ROUND_CORNER_SIZE)))
                .F0(object : c<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: f_2<in Drawable>?) {
                        if (link != boundLink) return
                        binding.imageView.setImageDrawable(resource)
                    }

                    // Same as the first target: clearing does not touch imageView.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }
}

/**
 * The same value is passed to A_2 in both request chains.
 */
private const val ROUND_CORNER_SIZE = 16
