/*
 * Shows the row with the add-media and add-tag buttons at the end of the post preview list.
 * Tapping add media opens the asset picker with a bundle built from the view model's current media
 * count. Tapping add tag opens the tag selection dialog with the post's current tags. Binding sets
 * whether the tag button is shown, and whether the media button is visible depends on the view
 * model's edit-mode state.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.creation.tags.presentation.ui.TagSelectionDialogFragment
import com.fenbelio.mobile.databinding.ItemPostPreviewAddMediaOrTagsBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.PostPreviewViewModel
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.AddMediaOrTags
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewContent
import org.koin.core.component.KoinComponent

/**
 * Shows the "add media" and "add tag" button
 */
class AddMediaOrTagsViewHolder(
    val binding: ItemPostPreviewAddMediaOrTagsBinding
) : BaseViewHolder<PostPreviewContent>(binding.root), KoinComponent {

    /**
     * The view model is resolved lazily through the back-stack scope delegate, so it is read only
     * when a click or bind first uses it.
     */
    private val viewModel: PostPreviewViewModel by BackStackScopeViewModel(PostPreviewViewModel::class)

    /**
     * The last bound item, compared by reference in bind to skip redundant work.
     */
    private var boundItem: AddMediaOrTags? = null
    init {
        // Listeners are set once in init, not on each bind, so a recycled holder never stacks
        // duplicate listeners.
        binding.addMediaButtonContainer.setOnClickListener() {
            val bundle = Bundle().apply {
                putBoolean("imgur.SHOULD_SHOW_VIDEOS_KEY", true)
                putBoolean("imgur.SHOULD_SHOW_MEMES_KEY", true)
                putBoolean("imgur.ALLOW_MULTI_SELECT_KEY", true)
                // The current media count is read at click time, so with three items already in
                // the post the picker receives 3.
                putInt("imgur.IMAGES_THRESHOLD", viewModel.postMediaList.size)
            }
            // NavSystem is fetched from Koin on every click instead of being cached in a field.
            val navSystem: NavSystem = getKoin().get<NavSystem>()
            navSystem
                .navigateTo(NavDestination.ASSET_PICKER)
                .withArguments(bundle)
                .executeNavRequest()
        }
        binding.addTagButtonContainer.setOnClickListener() {
            try {
                // findFragment throws when the root view is not inside a fragment, which is why
                // this call sits inside the try block.
                val fragmentManager = binding.root.findFragment<Fragment>().parentFragmentManager
                TagSelectionDialogFragment.show(fragmentManager, viewModel.postTagsList)
            } catch (e: Exception) {
                // Failures to show the tag dialog are ignored
            }
        }
    }

    override fun bind(content: PostPreviewContent?) {
        // The check uses reference equality, so a new AddMediaOrTags instance always rebinds even
        // if it holds the same values, while the same instance skips the visibility updates.
        if (content !is AddMediaOrTags || content === boundItem) return
        boundItem = content
        if (content.showAddTags) {
            binding.addTagButtonContainer.visibility = View.VISIBLE
        } else {
            binding.addTagButtonContainer.visibility = View.GONE
        }
        // Edit-mode visibility is only refreshed here, so it changes only when a new item instance
        // is bound.
        updateViewsEditMode(viewModel.isPostEditMode.value)
    }

    /**
     * Cases: not editing gives VISIBLE; editing where post edits are allowed gives VISIBLE;
     * editing where they are not allowed gives INVISIBLE, which keeps the button's space in the
     * layout, unlike GONE.
     */
    private fun updateViewsEditMode(isEditMode: Boolean) {
        binding.addMediaButtonContainer.visibility =
            if (isEditMode && !viewModel.allowsPostEdit()) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): AddMediaOrTagsViewHolder {
            val binding = ItemPostPreviewAddMediaOrTagsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return AddMediaOrTagsViewHolder(binding)
        }
    }
}
