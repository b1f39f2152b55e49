/*
 * Root Dagger component of the SDK, scoped with SdkScope and built from SdkModule. It exposes
 * builders for the banner, interstitial, rewarded and video subcomponents, and wraps each one in a
 * helper that supplies the per-ad-unit module and builds. Each helper call creates a new
 * subcomponent, so scoped objects inside one are never shared with another call. The inject
 * methods fill fields of SDK-level classes, uiTestComponent among them.
 */
package ai.brireno.medialabads2.di

import ai.brireno.medialabads2.banners.internal.adserver.dfp.AnaCustomEventBannerDfp
import ai.brireno.medialabads2.CookieSynchronizer
import ai.brireno.medialabads2.BrireNoAdsSdkManager
import ai.brireno.medialabads2.banners.BrireNoAdView
import ai.brireno.medialabads2.banners.BrireNoSharedBanner
import ai.brireno.medialabads2.banners.internal.SharedBannerController
import ai.brireno.medialabads2.cmp.GoogleUmp
import ai.brireno.medialabads2.interstitials.BrireNoInterstitial
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitialActivity
import ai.brireno.medialabads2.maliciousadblockers.RedirectBlocker
import ai.brireno.medialabads2.network.SelmeMexIdFetcher
import ai.brireno.medialabads2.remoteconfig.RemoteConfigService
import ai.brireno.medialabads2.reward.BrireNoRewardedAd
import ai.brireno.medialabads2.safetynet.DeviceValidator
import ai.brireno.medialabads2.ui.sdk.lr.PiiDataViewModel
import ai.brireno.medialabads2.video.BrireNoVideoAdInStream

import dagger.Component

@SdkScope
@Component(
    modules = [
        SdkModule::class,
    ]
)
abstract class SdkComponent {
    /**
     * Dagger generates these builders; the helpers below always set the module before build, which
     * Dagger requires for modules with constructor arguments.
     */
    internal abstract fun getBannerComponentBuilder(): BannerComponent.Builder
    internal abstract fun getInterstitialBuilder(): InterstitialComponent.Builder
    internal abstract fun getRewardedBuilder(): RewardedComponent.Builder
    internal abstract fun getVideoBuilder(): VideoComponent.Builder

    /**
     * Synchronized on this component, so concurrent banner builds run one at a time; the
     * interstitial, rewarded and video helpers below take no lock.
     */
    @Synchronized
    internal fun bannerComponent(bannerModule: BannerModule): BannerComponent {
        return getBannerComponentBuilder().bannerModule(bannerModule).build()
    }
    internal fun interstitialComponent(interstitialModule: InterstitialModule): InterstitialComponent {
        return getInterstitialBuilder().interstitialModule(interstitialModule).build()
    }
    /**
     * Each call with a new RewardedModule yields an independent graph, with its own
     * friendlyObstructions set and loader.
     */
    internal fun rewardedComponent(rewardedModule: RewardedModule): RewardedComponent {
        return getRewardedBuilder().rewardedModule(rewardedModule).build()
    }
    internal fun videoComponent(videoModule: VideoModule): VideoComponent {
        return getVideoBuilder().videoModule(videoModule).build()
    }

    /**
     * Created once along with the component as a plain object; its fields are filled only if
     * inject(uiTestComponent) is called on it.
     */
    val uiTestComponent: UITestComponent = UITestComponent()

    internal abstract fun inject(cookieSynchronizer: CookieSynchronizer)
    internal abstract fun inject(brireNoAdsSdkManager: BrireNoAdsSdkManager)
    internal abstract fun inject(brireNoAdView: BrireNoAdView)
    internal abstract fun inject(brireNoSharedBanner: BrireNoSharedBanner)
    internal abstract fun inject(sharedBannerController: SharedBannerController)
    internal abstract fun inject(googleUmp: GoogleUmp)
    internal abstract fun inject(uiTestComponent: UITestComponent)
    internal abstract fun inject(brireNoInterstitial: BrireNoInterstitial)
    internal abstract fun inject(anaInterstitialActivity: AnaInterstitialActivity)
    internal abstract fun inject(redirectBlocker: RedirectBlocker)
    internal abstract fun inject(selmeMexIdFetcher: SelmeMexIdFetcher)
    internal abstract fun inject(remoteConfigService: RemoteConfigService)
    internal abstract fun inject(brireNoRewardedAd: BrireNoRewardedAd)
    internal abstract fun inject(deviceValidator: DeviceValidator)
    internal abstract fun inject(piiDataViewModel: PiiDataViewModel)
    internal abstract fun inject(brireNoVideoAdInStream: BrireNoVideoAdInStream)
    internal abstract fun inject(anaCustomEventBannerDfp: AnaCustomEventBannerDfp)
}
