package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.ana.AnaAdController

/**
 * A per-ad-unit component of a display ad (banner, interstitial, rewarded): one whose ANA bids are
 * rendered by an AnaAdController.
 */
internal interface AdComponent {
    fun inject(anaAdController: AnaAdController)
}
