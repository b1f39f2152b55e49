/*
 * Declares the Dagger graph of a single banner ad unit. Its builder takes the unit's BannerModule
 * before build(). The built component fills the @Inject members of each banner class passed to an
 * inject overload, from controllers and views to the loader of every ad server. SdkBannerScope
 * makes any binding with that scope one instance per built component.
 */
package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.banners.internal.AdView
import ai.brireno.medialabads2.banners.internal.AdViewController
import ai.brireno.medialabads2.banners.internal.AdViewPreloader
import ai.brireno.medialabads2.banners.internal.BrireNoAdViewController
import ai.brireno.medialabads2.banners.internal.ClickHandler
import ai.brireno.medialabads2.banners.internal.adserver.applovin.AdLoaderAppLovin
import ai.brireno.medialabads2.banners.internal.adserver.dfp.AdLoaderDfp
import ai.brireno.medialabads2.banners.internal.adserver.none.AdLoaderNoAdServer

import dagger.Subcomponent

/**
 * The graph of one banner ad unit, built from SdkComponent.bannerComponent with that unit's
 * BannerModule.
 */
@SdkBannerScope
@Subcomponent(
    modules = [
        BannerModule::class
    ]
)
internal interface BannerComponent : AdComponent, AdSubComponent {
    fun inject(adViewController: AdViewController)
    fun inject(adViewPreloader: AdViewPreloader)
    fun inject(brireNoAdViewController: BrireNoAdViewController)
    fun inject(adView: AdView)
    fun inject(adLoaderAppLovin: AdLoaderAppLovin)
    fun inject(adLoaderNoAdServer: AdLoaderNoAdServer)
    fun inject(adLoaderDfp: AdLoaderDfp)
    fun inject(clickHandler: ClickHandler)
    @Subcomponent.Builder
    interface Builder {
        fun build(): BannerComponent

        // Must be called before build(). BannerModule has constructor arguments, so Dagger cannot
        // create it itself, and build() throws IllegalStateException when it was not set.
        fun bannerModule(bannerModule: BannerModule): BannerComponent.Builder
    }
}
