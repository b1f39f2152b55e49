package com.fenbelio.mobile.ads

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the rewarded ad button over the grid, driven by the grid's scrolling and by the person's
 * answer to the offer.
 */
class RewardedFabViewModel : ViewModel() {
    enum class FabState { Visible, Hidden, HiddenNoAnimation, Expanded, Collapsed, Accepted, Declined }

    private val mutableFabStatusFlow = MutableStateFlow(FabState.Visible)
    val fabStatusFlow: StateFlow<FabState> = mutableFabStatusFlow.asStateFlow()

    /**
     * Expanded near the top of the grid, collapsed once scrolled past it.
     */
    fun updateRewardedAdState(didScrollToTop: Boolean) {
        mutableFabStatusFlow.value = if (didScrollToTop) FabState.Expanded else FabState.Collapsed
    }

    fun hideRewardedAdFab(animate: Boolean) {
        mutableFabStatusFlow.value = if (animate) FabState.Hidden else FabState.HiddenNoAnimation
    }

    fun showRewardedAdFab() {
        mutableFabStatusFlow.value = FabState.Visible
    }

    fun declineOffer() {
        mutableFabStatusFlow.value = FabState.Declined
    }
}
