/*
 * Hosts the horizontal recirculation carousel as one row of the post detail list. It checks that
 * it received a PostRecirculationCarouselItem and attaches its own nested adapter once. It then
 * passes the item's list to that adapter through a diff callback. The last bound item is kept so a
 * new carousel can be told apart from a rebind of the same one.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostRecirculationCarouselBinding
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationCarouselItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.PostRecirculationCarouselContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.PostRecirculationCarouselContentDiffCallback
import org.koin.core.component.KoinComponent

class PostRecirculationCarouselViewHolder(
    val bindings: ItemPostRecirculationCarouselBinding
) : BaseViewHolder<PostContent>(bindings.root), KoinComponent {

    /**
     * Compared by equality on the next bind; a different item resets the scroll position.
     */
    private var carouselContent: PostRecirculationCarouselItem? = null
    private val adapter: PostRecirculationCarouselAdapter by lazy { PostRecirculationCarouselAdapter() }
    private val contentDiffCallback: PostRecirculationCarouselContentDiffCallback = PostRecirculationCarouselContentDiffCallback()

    override fun bind(content: PostContent) {
        if (content !is PostRecirculationCarouselItem) throw RuntimeException(
            "${PostRecirculationCarouselViewHolder::class.java.simpleName}: " +
                    "Expecting PostRecirculationCarouselItem. Found ${content.javaClass.simpleName}"
        )
        if (carouselContent != content) {
            // A new carousel starts at its first card instead of keeping the scroll offset of the
            // recycled view.
            bindings.carouselList.scrollToPosition(0)
        }
        if (bindings.carouselList.adapter == null) {
            // Attached only when no adapter is set, so a rebind does not replace the nested list's
            // adapter.
            bindings.carouselList.adapter = adapter
        }

        carouselContent = content
        bindItems(content.items)
    }

    private fun bindItems(carouselItems: List<PostRecirculationCarouselContent>) {
        // Updates reach the nested adapter only through the diff callback's calculation and
        // dispatch, not by replacing the whole list.
        contentDiffCallback.calculateDiffResultAndDispatchUpdates(adapter, carouselItems)
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostRecirculationCarouselViewHolder {
            return PostRecirculationCarouselViewHolder(
                ItemPostRecirculationCarouselBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
