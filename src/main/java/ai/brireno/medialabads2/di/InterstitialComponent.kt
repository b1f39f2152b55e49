/*
 * Declares the Dagger graph of a single interstitial ad unit. Its builder takes the unit's
 * InterstitialModule, and the inject overloads fill the controller, the ANA interstitial and both
 * interstitial loaders. Unlike BannerComponent, it carries no scope annotation.
 */
package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.interstitials.internal.BrireNoInterstitialController
import ai.brireno.medialabads2.interstitials.internal.adserver.applovin.InterstitialLoaderAppLovin
import ai.brireno.medialabads2.interstitials.internal.adserver.none.InterstitialLoaderNoAdServer
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitial

import dagger.Subcomponent

/**
 * The graph of one interstitial ad unit, built from SdkComponent.interstitialComponent with that
 * unit's InterstitialModule.
 */
@Subcomponent(
    modules = [
        InterstitialModule::class
    ]
)
internal interface InterstitialComponent : AdComponent, AdSubComponent {
    fun inject(brireNoInterstitialController: BrireNoInterstitialController)
    fun inject(anaInterstitial: AnaInterstitial)
    fun inject(interstitialLoaderNoAdServer: InterstitialLoaderNoAdServer)
    fun inject(interstitialLoaderAppLovin: InterstitialLoaderAppLovin)
    @Subcomponent.Builder
    interface Builder {
        fun build(): InterstitialComponent

        // Must be called before build(). InterstitialModule has constructor arguments that Dagger
        // cannot supply, so build() throws IllegalStateException without it.
        fun interstitialModule(interstitialModule: InterstitialModule): InterstitialComponent.Builder
    }
}
