/*
 * A RecyclerView that shows the view model's assets in a grid and also serves as a navigation
 * destination. Each asset list collected from the view model is diffed against the adapter's
 * current list and then applied. Selection updates come through a LiveData that is observed only
 * while the view is attached, and each update is applied at most once. When the destination is
 * created, it also runs a round trip through viewModel.openMemegen: the first time, it marks the
 * arguments and opens that flow. When the view is created again, it either passes the returned
 * path and optional name to the previous back-stack entry and pops, or pops with nothing if no
 * path came back.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.DestinationFragmentView
import com.fenbelio.mobile.common.navigation.NavControllerProvider
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.assetpicker.presentation.AssetPickerViewModel
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.AssetPickerContent
import org.koin.core.component.KoinComponent

/**
 * Number of columns in the grid, so assets fill rows of three.
 */
private const val GRID_COLUMNS_COUNT = 3

class AssetPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), KoinComponent, DestinationFragmentView {

    private val viewModel: AssetPickerViewModel by BackStackScopeViewModel(AssetPickerViewModel::class)
    private val diffCallback by lazy { AssetPickerContentDiffCallback() }
    private val assetAdapter by lazy { AssetPickerAdapter() }
    /**
     * Kept in a field so that observeForever and removeObserver receive the same instance; a fresh
     * lambda on detach would not match and would stay registered.
     */
    private val selectionObserver = Observer<ConsumableData<List<String>>> {
        onSelectionDataUpdated(it)
    }

    init {
        layoutManager = GridLayoutManager(context, GRID_COLUMNS_COUNT)
        addItemDecoration(AssetPickerItemDecoration(resources.getDimensionPixelOffset(R.dimen.asset_picker_item_padding)))
        adapter = assetAdapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // observeForever ignores lifecycle, so the removal in onDetachedFromWindow is the only
        // thing that stops updates after detach.
        viewModel.updateSelectionData.observeForever(selectionObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        viewModel.updateSelectionData.removeObserver(selectionObserver)
    }

    private fun onAssetsLoaded(assetPickerContentList: List<AssetPickerContent>) {
        // The diff must be computed before the adapter's list is touched, because oldItems is that
        // same mutable list; clearing it first would make the old and new lists equal and produce
        // an empty diff.
        this.post {
            val diffResult = diffCallback.calculateDiffResult(
                oldItems = assetAdapter.itemList,
                newItems = assetPickerContentList
            )
            assetAdapter.itemList.clear()
            assetAdapter.itemList.addAll(assetPickerContentList)
            // The backing list is already replaced, so the dispatched insert, remove and move
            // events describe the data the adapter now holds.
            diffResult.dispatchUpdatesTo(assetAdapter)
        }
    }

    private fun onSelectionDataUpdated(selectionDataConsumable: ConsumableData<List<String>>) {
        // LiveData re-delivers its latest value to a newly added observer, so a reattach would
        // replay the last selection; the consumed flag makes sure it is applied only once.
        if (selectionDataConsumable.isConsumed()) {
            return
        }

        val selectionData = selectionDataConsumable.consumeData()
        assetAdapter.notifySelectionDataUpdated(selectionData)
    }

    override fun onDestinationViewCreated(destinationArguments: Bundle?) {
        // Collection restarts with the fragment view lifecycle, so each new emission re-runs the
        // diff in onAssetsLoaded.
        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.assetList.collect {
                onAssetsLoaded(it)
            }
        }

        // Handle Add To Memegen
        val openMemegenRequest = destinationArguments?.getBoolean("imgur.OPEN_MEMEGEN_REQUEST_KEY") ?: false
        // Both flags read as false when there are no arguments, so a plain entry matches no branch
        // of the when below.
        val openedMemegen = destinationArguments?.getBoolean("imgur.OPENED_MEMEGEN_KEY") ?: false
        // The key is cleared while it is read, so a later recreation of this view does not see the
        // same path again.
        val imageUriString = getKoin().get<BackStackSavedData>().getCurrentEntrySavedDataAndClearKey(
            "com.fenbelio.mobile.destinations.memegen.presentation.MEMEGEN_PATH_STRING"
        ) as String?

        when {
            // For example, request=true and opened=false means this is the first visit: the marker
            // is written into the same bundle, so a recreation takes the branch at 94 or 97
            // instead of reopening.
            openMemegenRequest && !openedMemegen -> {
                destinationArguments.putBoolean("imgur.OPENED_MEMEGEN_KEY", true)
                viewModel.openMemegen()
            }
            // The user came back without a path, so this picker is left with nothing handed back.
            openedMemegen && imageUriString.isNullOrEmpty() -> {
                getKoin().get<NavControllerProvider>().navController.popBackStack()
            }
            // The returned path is handed back as a one-element list or as a bare string,
            // depending on whether multi-select is supported.
            !imageUriString.isNullOrEmpty() -> {
                // we need to accommodate multi-select here in case the user selects multiple images.
                if (viewModel.isMultiSelectSupported()) {
                    getKoin().get<BackStackSavedData>().setPreviousEntrySavedData(
                        "BACKSTACK_LIST_ENTRY_URI",
                        listOf(imageUriString)
                    )
                } else {
                    getKoin().get<BackStackSavedData>().setPreviousEntrySavedData(
                        "BACKSTACK_ENTRY_URI",
                        imageUriString
                    )
                }
                getKoin().get<BackStackSavedData>().setPreviousEntrySavedData(
                    "imgur.ADD_MEME_TAG_BOOLEAN_KEY",
                    true
                )

                // The name is also read and cleared, and it is forwarded only when present.
                val memeNameString = getKoin().get<BackStackSavedData>().getCurrentEntrySavedDataAndClearKey(
                    "com.fenbelio.mobile.destinations.memegen.presentation.MEMEGEN_MEME_NAME_STRING_KEY"
                ) as String?
                memeNameString?.let {
                    getKoin().get<BackStackSavedData>().setPreviousEntrySavedData(
                        "imgur.MEME_NAME_STRING_KEY",
                        it
                    )
                }
                // Popping returns to the previous entry, which now holds the saved path, the tag
                // flag and any name.
                getKoin().get<NavControllerProvider>().navController.popBackStack()
            }
        }
    }
}
