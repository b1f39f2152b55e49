/*
 * Shows one tag in the post preview and lets the user remove it by tapping. Both bind and the
 * click listener ask the view model whether a tag is removable, to decide whether the remove icon
 * is drawn and whether a tap removes the tag.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostPreviewTagBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewViewModel
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewTagsContent
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.Tag
import org.koin.core.component.KoinComponent

/**
 * Renders a tag item.
 */
class TagViewHolder(
    private val binding: ItemPostPreviewTagBinding
) : BaseViewHolder<PostPreviewTagsContent>(binding.root), KoinComponent {

    private val viewModel: PostPreviewViewModel by BackStackScopeViewModel(PostPreviewViewModel::class)
    /**
     * Null before the first bind, so an early tap does nothing.
     */
    private var tagContent: Tag? = null

    init {
        // Removability is checked again at tap time, so the view model's current answer decides
        // the outcome, not the icon set during bind.
        binding.tagTextView.setOnClickListener {
            tagContent?.let { content ->
                if (viewModel.isTagRemovable(content.name)) {
                    viewModel.onUserRemovedTag(content.name)
                }
            }
        }
    }

    /**
     * Unlike the media holders, there is no identity skip, so every bind refreshes both the text
     * and the icon.
     */
    override fun bind(content: PostPreviewTagsContent) {
        // Content that is not a Tag is ignored and the previous binding stays in place.
        val newContent = content as? Tag ?: return
        tagContent = newContent
        binding.tagTextView.text = newContent.displayName

        // A removable tag gets the icon at the end position, and any other tag has all drawables
        // cleared, so a recycled view never keeps a stale icon.
        if (viewModel.isTagRemovable(newContent.name)) {
            binding.tagTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_action_remove_circle_outline_blue,
                0
            )
        } else {
            binding.tagTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TagViewHolder {
            val binding = ItemPostPreviewTagBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TagViewHolder(binding)
        }
    }
}
