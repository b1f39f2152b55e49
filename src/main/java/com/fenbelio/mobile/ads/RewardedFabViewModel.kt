package com.fenbelio.mobile.ads

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.fenbelio.mobile.R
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

    /**
     * False once the button is hidden, until it is shown again: an expand while hidden keeps it out
     * of view.
     */
    var shouldBeVisible: Boolean = true
        private set

    fun hideRewardedAdFab(animate: Boolean) {
        shouldBeVisible = false
        mutableFabStatusFlow.value = if (animate) FabState.Hidden else FabState.HiddenNoAnimation
    }

    fun showRewardedAdFab() {
        shouldBeVisible = true
        mutableFabStatusFlow.value = FabState.Visible
    }

    fun declineOffer() {
        mutableFabStatusFlow.value = FabState.Declined
    }

    fun acceptOffer() {
        mutableFabStatusFlow.value = FabState.Accepted
    }

    /**
     * The ad-free time that the offer gives, [quantity] seconds, in words: whole minutes, or
     * seconds under one minute.
     */
    fun asFriendlyString(quantity: Int, resources: Resources): String {
        val minutes = quantity / 60
        return if (minutes > 0) {
            resources.getQuantityString(R.plurals.rewarded_fab_offer_minutes, minutes, minutes)
        } else {
            resources.getQuantityString(R.plurals.rewarded_fab_offer_seconds, quantity, quantity)
        }
    }
}
