package com.fenbelio.mobile.ads

/**
 * State of the rewarded ad offered by the grid's reward button: none loaded, one loaded with the
 * reward it offers, or the reward granted after watching it.
 */
sealed class RewardedAdState {
    object NotLoaded : RewardedAdState()

    data class Loaded(val rewardText: String, val rewardValue: String?) : RewardedAdState()

    data class Rewarded(val rewardValue: String?) : RewardedAdState()
}
