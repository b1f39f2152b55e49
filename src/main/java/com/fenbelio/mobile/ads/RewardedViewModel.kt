package com.fenbelio.mobile.ads

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * The activity's rewarded ad. This build has no rewarded ad service, so no ad ever loads: the
 * state stays [RewardedAdState.NotLoaded] and the reward button is never offered.
 */
class RewardedViewModel : ViewModel() {
    private val mutableRewardedAdState = MutableStateFlow<RewardedAdState>(RewardedAdState.NotLoaded)
    val rewardedAdState: StateFlow<RewardedAdState> = mutableRewardedAdState.asStateFlow()

    /**
     * Shows the loaded ad from [placement]; with no ad loaded there is nothing to show.
     */
    fun showAd(placement: String) {
        Timber.d("No rewarded ad to show at $placement")
    }

    fun reportPromptDisplayed() {
        Timber.d("Rewarded ad prompt displayed")
    }

    fun reportPromptDismissed() {
        Timber.d("Rewarded ad prompt dismissed")
    }
}
