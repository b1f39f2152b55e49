/*
 * Shows snacks content in a two-column vertical staggered grid, with items from a SnacksViewModel
 * and headliner state from a SpacesViewModel, both obtained through BackStackScopeViewModel.
 * Observers are registered with observeForever while the view is attached and removed when it is
 * detached, so LiveData updates reach it only in that window. New content lists are diffed into
 * the adapter, and fetch errors show a retry snackbar. Headliner availability is forwarded to the
 * snacks view model, and a newly displayed headliner scrolls the grid back to the top.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

import android.content.Context
import android.util.AttributeSet
import org.koin.core.Koin

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.newgrid.GridPostItemDecoration
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SnacksViewModel
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.util.SnackbarUtils

import org.koin.core.component.KoinComponent
import timber.log.Timber

private const val STAGGERED_GRID_LAYOUT_MANAGER_SPAN_COUNT = 2
/**
 * Position past which scrollToTop first jumps instantly, so the smooth scroll covers at most this
 * many positions.
 */
private const val SCROLLED_TOO_FAR_INDEX = 20

class SnacksRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs), KoinComponent {

    private val snacksViewModel: SnacksViewModel by BackStackScopeViewModel(SnacksViewModel::class)
    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)

    private val snacksObserver = Observer<List<SnacksContent>> { onSnacksContentUpdated(it) }
    private val errorObserver = Observer<String> { onSnacksFetchError(it) }
    private val headlinerSpacesObserver = Observer<Boolean> { onHeadlinerStateUpdate(it) }
    private val onHeadlinerAddedObserver by lazy {
        Observer<ConsumableData<Boolean>> { onHeadlinerAdded(it) }
    }
    private val snacksAdapter: SnacksAdapter = SnacksAdapter()
    private val diffCallback: SnacksContentDiffCallback = SnacksContentDiffCallback()

    /**
     * Runs at construction, so the snacks view model hears of the init before onAttachedToWindow
     * attaches any observer.
     */
    init {
        layoutManager =
            StaggeredGridLayoutManager(STAGGERED_GRID_LAYOUT_MANAGER_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        adapter = snacksAdapter
        // The adapter's saved scroll state is held back until the adapter has items, so restoring
        // onto an empty list does not lose it.
        snacksAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        addItemDecoration(GridPostItemDecoration())
        snacksViewModel.onSnacksRecyclerViewInit()
    }

    private fun onHeadlinerAdded(consumableData: ConsumableData<Boolean>) {
        // Acts only when the consumed value is true.
        if (consumableData.consumeDataSafely() == true) {
            val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPositions(null)
            // Scrolls up only if the first span's first visible position is 0, so users already at
            // the top see new top content and users further down stay put.
            if (firstVisibleItemPosition.isNotEmpty() && firstVisibleItemPosition.first() == 0) {
                smoothScrollToPosition(0)
            }
        }
    }

    private fun onHeadlinerStateUpdate(isHeadlinerAvailable: Boolean) {
        snacksViewModel.updateHeadlinerVisibility(isHeadlinerAvailable)
    }

    private fun onSnacksContentUpdated(content: List<SnacksContent>) {
        // Hands the adapter and the new list to the diff callback, which applies the changes to
        // the adapter.
        diffCallback.calculateDiffResultAndDispatchUpdates(snacksAdapter, content)
    }

    private fun onSnacksFetchError(errorMessage: String) {
        Timber.e("Error while fetching snacks: $errorMessage")
        // The snackbar's retry action asks the view model to fetch again.
        SnackbarUtils.showRetrySnackbar(this, resources.getString(R.string.snacks_space_error_message)) {
            snacksViewModel.onUserRequestedRetry()
        }
    }

    override fun getKoin(): Koin = super.getKoin()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so the matching removals in
        // onDetachedFromWindow are what stop updates and keep this view from being held.
        snacksViewModel.contentLiveData.observeForever(snacksObserver)
        snacksViewModel.errorLiveData.observeForever(errorObserver)
        snacksViewModel.onHeadlinerDisplayedLiveData.observeForever(onHeadlinerAddedObserver)
        spacesViewModel.contentArea.spacesHeadlinerLiveData.observeForever(headlinerSpacesObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        snacksViewModel.contentLiveData.removeObserver(snacksObserver)
        snacksViewModel.errorLiveData.removeObserver(errorObserver)
        snacksViewModel.onHeadlinerDisplayedLiveData.removeObserver(onHeadlinerAddedObserver)
        spacesViewModel.contentArea.spacesHeadlinerLiveData.removeObserver(headlinerSpacesObserver)
    }

    /**
     * Re-applies the headliner visibility from the current spaces headliner state.
     */
    fun onViewSelected() {
        // A null headliner value is treated as false.
        onHeadlinerStateUpdate(spacesViewModel.contentArea.spacesHeadlinerLiveData.value == true)
    }

    fun scrollToTop() {
        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return
        val firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPositions(null)
        // For example, if the first completely visible position is 35, the list jumps to 20 and
        // then smooth-scrolls to 0. At 10, or with an empty array, the jump is skipped.
        firstItemPosition.takeIf { it.isNotEmpty() }?.first()?.takeIf { it > SCROLLED_TOO_FAR_INDEX }?.let {
            scrollToPosition(SCROLLED_TOO_FAR_INDEX)
        }
        smoothScrollToPosition(0)
    }
}
