package ai.brireno.medialabads2.interstitials.internal.adserver.applovin

import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.RootActivityProvider

import com.applovin.mediation.ads.MaxInterstitialAd

import javax.inject.Provider

/**
 * Makes the AppLovin MAX interstitial of the ad unit, over whichever root activity is current when
 * asked.
 */
internal class InterstitialAdProvider(
    private val adUnit: AdUnit,
    private val rootActivityProvider: RootActivityProvider,
) : Provider<MaxInterstitialAd> {
    override fun get(): MaxInterstitialAd =
        MaxInterstitialAd(adUnit.adServerId, rootActivityProvider.getActivity())
}
