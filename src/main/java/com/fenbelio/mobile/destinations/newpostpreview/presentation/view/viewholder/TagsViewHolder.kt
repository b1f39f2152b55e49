/*
 * Shows a post preview's tags in a RecyclerView whose FlexboxLayoutManager wraps them across
 * lines, with an intro label above that is hidden when the list is empty. The holder keeps one tag
 * adapter for its whole life. Each bind passes the new Tags list to the diff callback, which
 * compares it with what the adapter shows and dispatches only the changes.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostPreviewTagsBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewTagsContentAdapter
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewTagsContentDiffCallback
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tags

class TagsViewHolder(val binding: ItemPostPreviewTagsBinding) :
    BaseViewHolder<PostPreviewContent>(binding.root) {

    /**
     * Last Tags instance shown. It is compared by identity, so an equal but new Tags object still
     * runs the diff.
     */
    private var boundItem: Tags? = null
    private val adapter: PostPreviewTagsContentAdapter = PostPreviewTagsContentAdapter()
    /**
     * Created on the first bind rather than at construction.
     */
    private val diffCallback by lazy { PostPreviewTagsContentDiffCallback() }

    init {
        binding.tagsRecyclerView.layoutManager = FlexboxLayoutManager(binding.root.context)
        binding.tagsRecyclerView.adapter = adapter
    }

    override fun bind(content: PostPreviewContent) {
        // Content that is not Tags is ignored, and the views keep what they last showed.
        val item = content as? Tags ?: return
        if (item === this.boundItem) return
        this.boundItem = item

        // only show intro if tags exist
        if (item.tagsList.isEmpty()) {
            binding.introTags.visibility = View.GONE
        } else {
            binding.introTags.visibility = View.VISIBLE
        }

        // toMutableList gives the adapter its own list, separate from the item's list.
        diffCallback.calculateDiffResultAndDispatchUpdates(
            adapter = adapter,
            newItems = item.tagsList.toMutableList()
        )
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TagsViewHolder {
            val binding = ItemPostPreviewTagsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagsViewHolder(binding)
        }
    }
}
