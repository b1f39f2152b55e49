package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.ana.AdsVisibilityTracker
import ai.brireno.medialabads2.ana.AnaAdController
import ai.brireno.medialabads2.ana.AnaBidManager
import ai.brireno.medialabads2.ana.RequestBuilderUtil
import ai.brireno.medialabads2.ana.mraid.MraidHelper

/**
 * A per-ad-unit component of a display ad (banner, interstitial, rewarded): one whose ANA bids are
 * rendered by an AnaAdController, which watches its view with an AdsVisibilityTracker.
 */
internal interface AdComponent {
    fun inject(anaAdController: AnaAdController)
    fun inject(anaBidManager: AnaBidManager)
    fun inject(requestBuilderUtil: RequestBuilderUtil)
    fun inject(adsVisibilityTracker: AdsVisibilityTracker)
    fun inject(trackedView: AdsVisibilityTracker.TrackedView)
    fun inject(mraidHelper: MraidHelper)
}
