/*
 * Shows the post's visibility row in the preview list and lets the user switch between private and
 * public through a bottom-card menu. On bind the current choice is read from the shared
 * PostPreviewViewModel and mirrored in isPublicSelected, which decides which menu item carries the
 * selected marker when the menu opens. Picking an item updates the row's text and icon first and
 * then reports the choice to the view model.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostPreviewVisibilityBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewViewModel
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import org.koin.core.component.KoinComponent

class VisibilityViewHolder(val binding: ItemPostPreviewVisibilityBinding) : BaseViewHolder<PostPreviewContent>(binding.root), KoinComponent {

    companion object {
        fun buildViewHolder(parent: ViewGroup): VisibilityViewHolder {
            return VisibilityViewHolder(ItemPostPreviewVisibilityBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Scoped to the navigation back stack, so this holder shares visibility and edit-mode state
     * with the rest of the post preview screen.
     */
    private val viewModel: PostPreviewViewModel by BackStackScopeViewModel(PostPreviewViewModel::class)
    /**
     * Local copy of the displayed choice, read only when the menu is built.
     */
    private var isPublicSelected: Boolean = false

    init {
        // The menu is rebuilt on every click, so its selected marker always matches the current
        // value of isPublicSelected.
        binding.visibilityButtonContainer.setOnClickListener { view ->
            val titleColor = ContextCompat.getColor(view.context, R.color.gray_88)
            val subtitleColor = ContextCompat.getColor(view.context, R.color.gray_77)
            BottomCardMenuDialog(view.context)
                .addItem(
                        BaseItem(
                            view.context.getString(R.string.post_visibility_private),
                            titleColor,
                            view.context.getString(R.string.post_visibility_private_subtitle),
                            subtitleColor,
                            R.drawable.ic_post_visbility_private,
                            2131166455,
                            if (isPublicSelected) null else R.drawable.ic_selected, // only show end image if not public
                            null,
                            null,
                            false,
                            false,
                            null,
                            null,
                            {
                                // Tapping an item runs the matching select function, which updates
                                // the row and the view model.
                                selectPrivateVisibility()
                            }
                        )
                )
                .addItem(
                        BaseItem(
                            view.context.getString(R.string.post_visibility_public),
                            titleColor,
                            view.context.getString(R.string.post_visibility_public_subtitle),
                            subtitleColor,
                            R.drawable.ic_post_visibility_public,
                            2131166455,
                            if (isPublicSelected) R.drawable.ic_selected else null, // only show end image if public
                            null,
                            null,
                            false,
                            false,
                            null,
                            null,
                            {
                                selectPublicVisibility()
                            }
                        )
                )
                .show()
        }
    }

    /**
     * The content argument is ignored; the state shown comes from the view model alone.
     */
    override fun bind(content: PostPreviewContent?) {
        updateVisibilityButton(viewModel.isPostPublicVisibility)
    }

    /**
     * The row is updated before the view model is told, so the row changes at once even if the
     * view model does nothing more.
     */
    fun selectPublicVisibility() {
        updateVisibilityButton(true)
        viewModel.onUserSelectedPostVisibility(true)
    }

    /**
     * Mirror of selectPublicVisibility with false.
     */
    fun selectPrivateVisibility() {
        updateVisibilityButton(false)
        viewModel.onUserSelectedPostVisibility(false)
    }

    /**
     * Sets both the label and the start icon so the row matches the chosen menu item, and records
     * the choice for the next menu.
     */
    private fun updateVisibilityButton(publicVisbility: Boolean) {
        isPublicSelected = publicVisbility
        if (publicVisbility) { // if the post is now public
            // Show drawable and the text of the selected item
            binding.visibilityButtonTextView.text = itemView.context.getString(R.string.post_visibility_public)
            binding.visibilityButtonTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_visibility_public, 0, 0, 0)
        } else {
            binding.visibilityButtonTextView.text = itemView.context.getString(R.string.post_visibility_private)
            binding.visibilityButtonTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_visbility_private, 0, 0, 0)
        }
        // Outside edit mode the row is always enabled; in edit mode it is enabled only when the
        // edited post is an album, and a null editPost disables it.
        binding.visibilityButtonContainer.isEnabled = if (viewModel.isPostEditMode.value) viewModel.editPost?.isAlbum == true else true
    }
}
