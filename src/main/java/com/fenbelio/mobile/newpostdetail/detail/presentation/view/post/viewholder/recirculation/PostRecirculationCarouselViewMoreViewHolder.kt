/*
 * Shows the final "view more" card of the carousel, which opens the author's profile on tap. The
 * title never changes, so it is built once in init as a two-line styled string. bind only stores
 * the item for the click listener to read.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostRecirculationCarouselViewMoreBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.CarouselViewMore
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.PostRecirculationCarouselContent
import com.fenbelio.mobile.profile.ProfileActivity
import org.koin.core.component.KoinComponent

class PostRecirculationCarouselViewMoreViewHolder(
    val bindings: ItemPostRecirculationCarouselViewMoreBinding
) : BaseViewHolder<PostRecirculationCarouselContent>(bindings.root), KoinComponent {

    /**
     * Holds the last bound card; taps before the first bind do nothing.
     */
    private var boundItem: CarouselViewMore? = null

    init {
        itemView.setOnClickListener {
            boundItem?.run {
                // With no username there is no profile to open, so the tap is ignored.
                username?.let {
                    ProfileActivity.startProfile(itemView.context, it)
                }
            }
        }

        // Built once per holder because the text does not depend on the bound item.
        setupTitle()
    }

    override fun bind(content: PostRecirculationCarouselContent) {
        // Only CarouselViewMore content is accepted; other types throw, naming the class found.
        if (content !is CarouselViewMore) throw RuntimeException(
            "${PostRecirculationCarouselViewMoreViewHolder::class.java.simpleName}: " +
                    "Expecting PostRecirculationItem. Found ${content.javaClass.simpleName}"
        )

        boundItem = content
    }

    private fun setupTitle() {
        val context = itemView.context
        val viewMoreOnUser = context.getText(R.string.viewmore_onuser)
        val viewMorePosts = context.getText(R.string.viewmore_posts)
        with(bindings.title) {
            text = SpannableStringBuilder().apply {
                append(viewMoreOnUser)
                append('\n')
                val spanColor = ContextCompat.getColor(context, R.color.brand_accent)
                val colorSpan = ForegroundColorSpan(spanColor)
                // The span starts at the current length, just after the newline, so only the
                // second line gets the brand accent color.
                val start = length
                append(viewMorePosts)
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range would take the
                // color and text appended at the end would not; nothing is appended afterwards
                // here.
                setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let {
                // Copied into an immutable SpannedString before it is set on the view.
                SpannedString(it)
            }
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostRecirculationCarouselViewMoreViewHolder {
            return PostRecirculationCarouselViewMoreViewHolder(
                ItemPostRecirculationCarouselViewMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
