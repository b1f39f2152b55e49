/*
 * Hosts the reorder screen: it fills a list through ReorderMediaAdapter, attaches an
 * ItemTouchHelper built around ReorderMediaViewModel, and seeds that view model from navigation
 * arguments. Content lists emitted by the view model go through the diff callback into the
 * adapter, and removal events raise a snackbar offering undo. Pressing done writes the view
 * model's path and description lists into the previous back-stack entry and pops back. The list
 * only gets content once onDestinationViewCreated runs with all three arguments present.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.creation.reorder.ReorderSpacingItemDecoration
import com.fenbelio.mobile.databinding.ViewReorderMediaDestinationBinding
import com.fenbelio.mobile.util.SnackbarUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@StabilityInferred(parameters = 8)
class ReorderMediaDestinationView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), KoinComponent {

    // The two-argument inflate attaches the layout to this view as its parent.
    private val bindings: ViewReorderMediaDestinationBinding =
        ViewReorderMediaDestinationBinding.inflate(LayoutInflater.from(context), this)
    private val viewModel: ReorderMediaViewModel by BackStackScopeViewModel(ReorderMediaViewModel::class)
    private val adapter = ReorderMediaAdapter()
    // Built on the first content update rather than at construction.
    private val diffCallback by lazy {
        ReorderMediaDiffCallback()
    }

    init {
        bindings.recyclerView.adapter = adapter
        bindings.recyclerView.layoutManager = LinearLayoutManager(context)
        bindings.recyclerView.addItemDecoration(
            ReorderSpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.base_1))
        )
        bindings.doneButtonTextView.setOnClickListener {
            onDoneButtonClicked()
        }
    }

    fun onDestinationViewCreated(arguments: Bundle?) {
        // The same helper is attached to the list and stored on the view model, so each call
        // replaces the stored helper.
        val touchHelperCallback = ReorderMediaTouchHelperCallbacks(viewModel)
        val touchHelper = ItemTouchHelper(touchHelperCallback)
        touchHelper.attachToRecyclerView(bindings.recyclerView)
        viewModel.touchHelper = touchHelper

        // A null bundle or any missing key returns early, so the view model is not seeded and no
        // collectors start.
        if (arguments != null) {
            val title = arguments.getString("reordermedia.POST_TITLE")
            if (title == null) { return }
            val pathList = arguments.getStringArrayList("reordermedia.POST_MEDIA_PATH_LIST")
            if (pathList == null) { return }
            val descriptionList = arguments.getStringArrayList("reordermedia.POST_MEDIA_DESCRIPTION_LIST")
            if (descriptionList == null) { return }

            // init view model with media data
            viewModel.onViewCreatedWithMediaData(title, pathList, descriptionList)

            // Set up observers for updates
            launchAndRepeatWithFragmentViewLifecycle {
                // Each emitted list is handed to onReorderContentUpdated, which passes it to the
                // diff callback.
                viewModel.reorderMediaContentFlow.collect {
                    onReorderContentUpdated(it)
                }
            }
            launchAndRepeatWithFragmentViewLifecycle {
                // Collected in its own coroutine, since collect suspends and would block a second
                // collect placed after it.
                viewModel.mediaRemovedContentFlow.collect {
                    onMediaItemRemoved(it)
                }
            }
        }
    }

    private fun onDoneButtonClicked() {
        // The keys match the ones read from the arguments, and the ArrayList copies match the
        // getStringArrayList types used there.
        get<BackStackSavedData>().setPreviousEntrySavedData(
            "reordermedia.POST_MEDIA_PATH_LIST",
            ArrayList(viewModel.pathList)
        )
        get<BackStackSavedData>().setPreviousEntrySavedData(
            "reordermedia.POST_MEDIA_DESCRIPTION_LIST",
            ArrayList(viewModel.descriptionList)
        )
        // Both values are saved before popping, so they are already set on the previous entry when
        // it returns to the top.
        this.findNavController().popBackStack()
    }

    private fun onMediaItemRemoved(data: ConsumableData<Pair<Int, MediaEntry>>?) {
        // A null event, or one whose consume call yields null, shows nothing; otherwise one
        // snackbar is shown per event.
        data?.consumeDataSafely()?.let { innerData ->
            val removedPosition = innerData.first
            val removedItem = innerData.second
            Snackbar.make(this, R.string.deleted_g, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo_g) { viewModel.undoMediaRemoved(removedPosition, removedItem) }
                .apply {
                    SnackbarUtils.setSnackbarColors(
                        this,
                        R.color.background_default,
                        R.color.text_secondary,
                        R.color.text_secondary
                    )
                }
                .show()
        }
    }

    private fun onReorderContentUpdated(contentList: List<ReorderMediaContent>) {
        // The adapter and new list go to the diff callback, which handles the update.
        diffCallback.calculateDiffResultAndDispatchUpdates(adapter, contentList)
    }
}
