/*
 * Shows a Compose tag picker inside a bottom sheet and reports each picked tag back through the
 * Fragment Result API. Callers open it through show, which packs the already selected tag names
 * into the arguments. onCreateView reads them back and passes them, with the view model, to the
 * sheet composable. Picking a tag posts a result under the request key but leaves the sheet open;
 * only the dismiss callback closes it.
 */
package com.fenbelio.mobile.creation.tags.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.core.tags.TagData
import com.fenbelio.mobile.creation.tags.TagSelectionViewModel
import org.koin.core.component.KoinComponent

/**
 * Bottom sheet dialog showing [TagSelectionBottomSheet].
 */
class TagSelectionDialogFragment: BottomSheetDialogFragment(), KoinComponent {

    /**
     * Obtained through the BackStackScopeViewModel delegate and handed unchanged to the sheet
     * composable.
     */
    private val tagViewModel: TagSelectionViewModel by BackStackScopeViewModel(TagSelectionViewModel::class)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        // requireArguments throws if the fragment was created without arguments, which show
        // prevents by always setting them; a missing list key yields null, which is replaced by an
        // empty list when passed to the sheet.
        val argStringArrayList = requireArguments().getStringArrayList(ARG_TAG_SELECTED_LIST_TYPE)

        return ComposeView(requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ImgurTheme {
                    // Both callbacks are remembered with this fragment as the key, so
                    // recompositions reuse the same lambda instances. The selection result bundles
                    // a Pair of name and display name under the result key, so listeners must read
                    // it back as that Pair.
                    TagSelectionBottomSheet(
                        viewModel = tagViewModel,
                        selectedTags = argStringArrayList ?: emptyList(),
                        onTagSelected = remember(this@TagSelectionDialogFragment) {
                            { data: TagData ->
                                setFragmentResult(
                                    requestKey = TAG_SELECTION_REQUEST_KEY,
                                    result = bundleOf(
                                        TAG_SELECTION_RESULT_KEY to
                                                Pair(data.name, data.displayName)
                                    )
                                )
                            }
                        },
                        onDismiss = remember(this@TagSelectionDialogFragment) {
                            {
                                this@TagSelectionDialogFragment.dismiss()
                            }
                        }
                    )
                }
            }
        }

    }

    companion object {
        const val TAG_SELECTION_RESULT_KEY = "TAG_SELECTION_RESULT_KEY"
        const val TAG_SELECTION_REQUEST_KEY = "TAG_SELECTION_REQUEST_KEY"

        /**
         * Copies the list into an ArrayList because Bundle stores string lists only as that type,
         * then shows the sheet under a fixed fragment tag.
         */
        fun show(
            manager: FragmentManager,
            alreadySelectedTags: List<String>
        ) {
            TagSelectionDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(
                        ARG_TAG_SELECTED_LIST_TYPE,
                        ArrayList(alreadySelectedTags)
                    )
                }
            }.show(manager, TAG)
        }
    }
}

private const val ARG_TAG_SELECTED_LIST_TYPE = "ARG_TAG_SELECTED_LIST_TYPE"
private const val TAG = "TagSelectionDialogFragment.TAG"
