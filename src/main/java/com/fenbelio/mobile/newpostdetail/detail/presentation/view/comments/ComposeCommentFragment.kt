/*
 * A navigation destination that hosts a ComposeCommentView for writing a comment on a gallery
 * item, a comment or a legacy comment taken from the navigation arguments. The binding exists
 * between getDestinationView and onDestroyView, and a window-insets listener is registered for
 * that same span. Picked content reaches the view by three routes. Reaction and favorite picks
 * arrive as activity results, a GIF arrives through the bottom-sheet callback, and a media URI is
 * read from back-stack saved data on each onStart. When the view reports completion, the fragment
 * stores a scroll flag for the previous destination and pops itself off the back stack.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.fenbelio.mobile.common.kotlin.findNavControllerSafely
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.common.ui.view.picker.PostPickerActivity
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.ComposeCommentDialogFragmentBinding
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.gallery.comments.ComposeCommentView
import com.fenbelio.mobile.gallery.comments.gifpicker.presentation.GifPickerBottomSheet
import com.fenbelio.mobile.gallery.comments.reactions.ReactionsPickerActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ComposeCommentFragment : BaseNavDestinationFragment(), KoinComponent {

    /**
     * Set only while the view exists; binding throws if it is read before getDestinationView or
     * after onDestroyView.
     */
    private var _binding: ComposeCommentDialogFragmentBinding? = null
    private val binding: ComposeCommentDialogFragmentBinding
        get() = _binding!!

    private val args by navArgs<ComposeCommentFragmentArgs>()

    override val locationName: String = "Compose comment"

    private val origin by lazy { args.origin }
    private val comment by lazy { args.comment }
    private val legacyComment by lazy { args.legacyComment }
    private val galleryItem by lazy { args.galleryItem }

    /**
     * Reads _binding safely, so an insets change that arrives after the view is destroyed is
     * ignored.
     */
    private val windowInsetsChangedListener: (SystemWindowInsets) -> Unit = { windowInsets ->
        _binding?.root?.applyWindowInsets(windowInsets)
    }

    private val backStackSavedData: BackStackSavedData = get()

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeCommentDialogFragmentBinding.inflate(inflater, container, false)

        // The same lambda instance is removed in onDestroyView, which keeps the provider from
        // holding this fragment's view.
        get<SystemWindowInsetsProvider>().addWindowInsetsChangedListener(windowInsetsChangedListener)

        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code and the result code must match. A null intent is ignored, and a
        // missing extra throws through the !!.
        if (requestCode == ReactionsPickerActivity.ADD_REACTION_REQ_CODE && resultCode == ReactionsPickerActivity.SELECTED_REACTION_RES_CODE) {
            data?.let {
                it.getStringExtra(ReactionsPickerActivity.SELECTED_REACTION_EXTRA)!!.let(::onReactionGifSelected)
            }
        } else if (requestCode == PostPickerActivity.ADD_POST_REQ_CODE && resultCode == PostPickerActivity.SELECTED_POST_RES_CODE) {
            data?.let {
                it.getStringExtra("selected_post")!!.let(::onPostSelected)
            }
        } else {
            // Any result that neither branch handles is passed on to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        get<SystemWindowInsetsProvider>().removeWindowInsetsChangedListener(windowInsetsChangedListener)
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Running this in onStart lets a URI saved for this entry by another destination be picked
        // up whenever the fragment becomes visible again.
        checkBackStackEntries()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComposeCommentView(binding.root)
    }

    private fun checkBackStackEntries() {
        backStackSavedData
            .getCurrentEntrySavedDataAndClearKey<String?>("BACKSTACK_ENTRY_URI")
            ?.let {
                // A null or empty URI is skipped, so only a real selection reaches the view.
                if (it.isNotEmpty()) binding.root.onMediaSelected(it)
            }
    }

    private fun initComposeCommentView(composeCommentView: ComposeCommentView) {
        composeCommentView.imageIndex = args.albumPosition

        // The first argument that is non-null wins, checked in the order gallery item, comment,
        // legacy comment. If all three are null, no comment target exists and the fragment throws.
        when {
            galleryItem != null -> composeCommentView.setDetails(galleryItem!!, null, origin)
            comment != null -> composeCommentView.setDetails(comment!!, origin)
            legacyComment != null -> composeCommentView.setDetails(legacyComment!!, origin)
            else -> throw RuntimeException("Cannot create ComposeCommentFragmentDialog with null values for both postContent and comment!")
        }

        composeCommentView.openPostOnSuccess = false
        // The flag is true only when the origin is LIGHTBOX, so a comment composed from the
        // lightbox tells the previous screen to scroll to it.
        composeCommentView.listener = {
            backStackSavedData.setPreviousEntrySavedData(
                SHOULD_SCROLL_TO_COMMENT_RESULT_KEY,
                args.origin == PostAnalytics.CommentOrigin.LIGHTBOX
            )

            composeCommentView.findNavControllerSafely()?.popBackStack()
        }
        // A GIF picked in the bottom sheet goes to onReactionGifSelected, the same handler used
        // for a reaction returned by ReactionsPickerActivity.
        composeCommentView.onReactionPickerButtonClickedListener = {
            GifPickerBottomSheet.show(
                composeCommentView,
                Location.COMMENT,
                ::onReactionGifSelected
            )
        }
        // A post picked here is handled by the ADD_POST_REQ_CODE branch of onActivityResult.
        composeCommentView.onFavoritesButtonClickedListener = { PostPickerActivity.openFavorites(this) }
    }

    private fun onPostSelected(postUriString: String) {
        binding.root.dispatchFavoriteSelected(postUriString)
    }

    private fun onReactionGifSelected(gifUriString: String) {
        binding.root.dispatchReactionGifSelected(gifUriString)
    }

    companion object {
        const val TAG = "ComposeCommentFragment"

        const val COMPOSE_COMMENT_RESULT_KEY = "COMPOSE_COMMENT_RESULT"
        /**
         * This key holds the scroll flag in the previous back-stack entry's saved data.
         */
        const val SHOULD_SCROLL_TO_COMMENT_RESULT_KEY = "SHOULD_SCROLL_TO_COMMENT_RESULT_KEY"
    }
}
