package com.fenbelio.mobile.ads

import ai.brireno.medialabads2.reward.BrireNoRewardedAd
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * The activity's rewarded ad, through the ad SDK's [BrireNoRewardedAd]: [loadAd] preloads it, the
 * state turns [RewardedAdState.Loaded] with the offer's text and value once one is ready, and
 * [RewardedAdState.Rewarded] once it has been watched. With no ad to show it stays
 * [RewardedAdState.NotLoaded] and the reward button is never offered.
 */
class RewardedViewModel : ViewModel() {
    private val mutableRewardedAdState = MutableStateFlow<RewardedAdState>(RewardedAdState.NotLoaded)
    val rewardedAdState: StateFlow<RewardedAdState> = mutableRewardedAdState.asStateFlow()

    private var rewardedAd: BrireNoRewardedAd? = null

    private val listener = object : BrireNoRewardedAd.RewardedAdListener {
        override fun onAdPreloaded(rewardPrompt: String?, rewardedValue: Int?) {
            mutableRewardedAdState.value = RewardedAdState.Loaded(rewardPrompt.orEmpty(), rewardedValue?.toString())
        }

        override fun onAdFailedToDisplay(errorCode: Int) {
            Timber.e("Rewarded ad failed to display with error code: $errorCode")
        }

        override fun onAdDisplayed() {}

        override fun onAdClicked() {}

        override fun onAdHidden() {}

        override fun onUserRewarded(rewardValue: Int) {
            mutableRewardedAdState.value = RewardedAdState.Rewarded(rewardValue.toString())
        }
    }

    /**
     * Asks the SDK for the rewarded ad of [activity]; an activity made again (after rotation)
     * replaces the ad of the one before it.
     */
    fun loadAd(activity: ComponentActivity) {
        rewardedAd?.destroy()
        rewardedAd = BrireNoRewardedAd().also {
            it.initialize(activity, listener = listener)
            it.preloadAd()
        }
    }

    /**
     * Shows the loaded ad from [placement]; with no ad loaded there is nothing to show.
     */
    fun showAd(placement: String) {
        if (rewardedAd?.showAd(placement) != true) {
            Timber.d("No rewarded ad to show at $placement")
        }
    }

    fun reportPromptDisplayed() {
        rewardedAd?.reportPromptDisplayed()
    }

    fun reportPromptDismissed() {
        rewardedAd?.reportPromptDismissed()
    }

    override fun onCleared() {
        rewardedAd?.destroy()
    }
}
