/*
 * Shows the meme selection list in a grid and keeps it in sync with MemegenViewModel. The init
 * block configures the RecyclerView, starts collecting memegenListFlow through
 * launchAndRepeatWithFragmentViewLifecycle, and then calls onMemegenViewLoaded. Success states are
 * passed with the adapter to MemegenSelectionDiffCallback, error states show a long toast, and any
 * other state leaves the list as it is.
 */
package com.fenbelio.mobile.destinations.memegen.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.flow.flowstate.FlowState
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewMemegenSelectionBinding
import com.fenbelio.mobile.destinations.memegen.presentation.viewmodel.MemegenViewModel
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration

import org.koin.core.component.KoinComponent

/**
 * View showing the selectable meme list in a grid.
 */
class MemegenSelectionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), KoinComponent {

    private val bindings: ViewMemegenSelectionBinding
        = ViewMemegenSelectionBinding.inflate(LayoutInflater.from(context), this)

    private val viewModel: MemegenViewModel by BackStackScopeViewModel(MemegenViewModel::class)
    /**
     * Both the diff callback and the adapter are kept as fields because every Success state is
     * dispatched into this same adapter.
     */
    private val diffCallback = MemegenSelectionDiffCallback()
    private val adapter = MemegenSelectionAdapter()

    init {
        // RecyclerView layout manager and decorator setup
        val spanCount = resources.getInteger(R.integer.memegen_selection_recycler_span)
        // getDimensionPixelSize returns whole pixels, so the spacing passed on is in pixels.
        val itemSpacingDp = resources.getDimensionPixelSize(R.dimen.memegen_selection_recycler_item_spacing)
        bindings.memeSelectionRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
        bindings.memeSelectionRecyclerView.addItemDecoration(GridSpacingItemDecoration(itemSpacingDp))
        bindings.memeSelectionRecyclerView.adapter = adapter

        // React to meme list updates
        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.memegenListFlow.collect(this@MemegenSelectionView::onMemeListFlowStateChange)
        }
        // The load request is made only after the collecting coroutine has been launched within
        // init.
        viewModel.onMemegenViewLoaded()
    }

    private fun onMemeListFlowStateChange(
            memegenListState: FlowState<List<MemegenSelectionContent>, String>) {
        when (memegenListState) {
            is FlowState.Success -> {
                // Only Success changes the adapter, by handing the new list and the adapter to the
                // diff callback.
                diffCallback.calculateDiffResultAndDispatchUpdates(adapter, memegenListState.successData)
            }
            is FlowState.Error -> {
                // The error data is a String shown directly as the toast text, and the current
                // list stays on screen.
                Toast.makeText(context, memegenListState.errorData, Toast.LENGTH_LONG).show()
            }
            else -> Unit
        }
    }
}
