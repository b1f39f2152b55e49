/*
 * Shows the sort and content-control bar at the top of the gallery grid and turns taps on it into
 * view-model calls. bind stores the last GalleryGridControlContent, and both the sort label and
 * the sort menu read from it, so the menu does nothing before the first bind. A sort change goes
 * first to the spaces view model and then to the grid view model, and only when the type or the
 * sort really differs. The content-control tap opens a bottom sheet right away for a logged-in
 * user, or else after a successful login. A change in that sheet refreshes the grid with the grid
 * view model's current selection.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemGridControlBarBinding
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.feed.showSpacesGallerySortMenu
import com.fenbelio.mobile.gallery.contentcontrols.view.ContentControlsBottomSheet
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridControlContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.BusProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GridControlBarViewHolder(
    val bindings: ItemGridControlBarBinding
) : BaseGridViewHolder<GalleryGridContent>(bindings.root), KoinComponent {
    private val prefs: SharedPreferences = get()
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)

    /**
     * The last control content applied. It stays null until the first bind, and showSortMenu takes
     * the current type and sort from it.
     */
    private var boundItem: GalleryGridControlContent? = null

    init {
        bindings.tvSort.setOnClickListener {
            showSortMenu()
        }
        bindings.contentControl.setOnClickListener {
            showContentControl()
        }
    }

    override fun bind(content: GalleryGridContent) {
        super.bind(content)
        // Other content types are ignored and leave boundItem as it was.
        if (content is GalleryGridControlContent) {
            // The check compares values, so a new content object with the same type and sort skips
            // the update. On the first bind boundItem is null, so the null-safe comparisons fail
            // and the label is always set.
            if (content.gallerySort == boundItem?.gallerySort && content.galleryType == boundItem?.galleryType) {
                // If nothing has changed, no need to update the binding
                return
            }

            bindings.tvSort.text = itemView.context.getString(content.gallerySort.labelRes)
            boundItem = content
        }
    }

    private fun openContentControls() {
        // The callback reads the selection from the grid view model when the change happens, not
        // from boundItem. If either the type or the sort is still null, it does nothing.
        ContentControlsBottomSheet.show(
            viewRef = itemView,
            onChangeCallback = {
                val currentGalleryType = viewModel.selectedGalleryType ?: return@show
                val currentSort = viewModel.selectedGallerySort ?: return@show
                viewModel.onPullToRefresh(
                    galleryType = currentGalleryType,
                    sort = currentSort,
                    isContentControlUpdate = true
                )
            }
        )
    }

    private fun showContentControl() {
        // Users who are already logged in get the sheet at once; everyone else goes through
        // account selection first.
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            openContentControls()
            return
        }

        val activity = bindings.root.context
        AccountUtils.chooseAccount(
            activity,
            object : AccountUtils.Listener {
                override fun onLoginCompleted(isLoggedIn: Boolean) {
                    // Only a successful login opens the sheet. A cancelled or failed login leaves
                    // it closed, and the user must tap again.
                    if (isLoggedIn) {
                        BusProvider.post {
                            openContentControls()
                        }
                    }
                }
            },
            // login request code
            15,
            OnboardingAnalytics.Source.ACTION_CONTENT_CONTROLS
        )
    }

    private fun showSortMenu(){
        // With no bound item there is no current selection to show, so taps before the first bind
        // are ignored.
        val currentBoundItem = boundItem ?: return

        showSpacesGallerySortMenu(
            context = itemView.context,
            selectedType = currentBoundItem.galleryType,
            selectedSort = currentBoundItem.gallerySort
        ){ newGalleryType, newSort ->
            if (newGalleryType != currentBoundItem.galleryType || newSort != currentBoundItem.gallerySort) {
                // Reached only when the type or the sort changed. The spaces view model is updated
                // before the grid view model's onSortChanged runs, both with the same new pair.
                spacesViewModel.onGallerySortOrderChanged(type = newGalleryType, newSort)
                viewModel.onSortChanged(galleryType = newGalleryType, newSort)
            }
        }
    }

    companion object {
        /**
         * Inflates with attachToParent set to false, so the parent's layout params apply but the
         * caller attaches the row.
         */
        fun buildViewHolder(parent: ViewGroup): GridControlBarViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return GridControlBarViewHolder(
                bindings = ItemGridControlBarBinding.inflate(inflater, parent, false)
            )
        }
    }
}
