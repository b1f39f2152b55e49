/*
 * Grid cell for one post on a tag screen. bind only records the TagPostContent and draws nothing
 * itself. A click on the cell opens that post's detail with a slide-in animation, passing a
 * mediator built from the post's tag name and sort.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.tags.TagGridMediatorImpl
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemTagGridPostBinding
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagPostContent
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.util.GalleryDetailUtils

internal class TagPostViewHolder(bindings: ItemTagGridPostBinding) : BaseGridViewHolder<TagContent>(bindings.root) {

    private var boundItem: TagPostContent? = null
    /**
     * Overrides the base holder's value and is assigned in init from the binding's root layout id.
     */
    override val gridPostConstraintLayoutId: Int

    init {
        gridPostConstraintLayoutId = bindings.rootGridPostLayout.id
        bindings.rootGridPostLayout.setOnClickListener {
            // A click before any TagPostContent has been bound does nothing.
            boundItem?.let {
                GalleryDetailUtils.openNewPostDetail(itemView.context, it.postId, createMediator(it), R.anim.slide_from_right, R.anim.slide_to_left)
            }
        }
    }

    override fun bind(content: TagContent) {
        super.bind(content)

        // Nothing to bind if content is not for this view type
        if (content !is TagPostContent) {
            // The previous boundItem is kept in this case.
            return
        }

        // Nothing new for this view if there are no changes to the current model.
        if (content.postId == boundItem?.postId && content.pointCount == boundItem?.pointCount) {
            boundItem = content
            return
        }

        // Both paths store the latest content, so a click always uses the newest data.
        boundItem = content
    }

    private fun createMediator(item: TagPostContent): TagGridMediatorImpl {
        // The tag name is passed twice, once with a '#' prefix; for example, "cats" gives "#cats"
        // and "cats".
        return TagGridMediatorImpl.create(
            Location.FEATURED_TAG,
            "#" + item.data.tagName,
            item.data.tagName,
            item.data.sort
        )
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TagPostViewHolder {
            val bindings = ItemTagGridPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagPostViewHolder(bindings)
        }
    }
}
