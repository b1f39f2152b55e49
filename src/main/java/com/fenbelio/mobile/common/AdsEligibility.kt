package com.fenbelio.mobile.common

/**
 * The show flag is fixed by the subclass: Hide is always false and Show is always true.
 */
sealed class AdsEligibility(val show: Boolean) {
    /**
     * Ads are hidden for the given reason
     */
    class Hide(val reason: HideReason) : AdsEligibility(false)

    class Show : AdsEligibility(true)
}
