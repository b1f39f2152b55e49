package ai.brireno.medialabads2

import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.banners.internal.AdViewPreloadersManager
import ai.brireno.medialabads2.banners.internal.AdaptiveHeightProvider
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.AdSubComponent
import ai.brireno.medialabads2.di.AdaptiveConfig
import ai.brireno.medialabads2.di.BannerModule
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.InterstitialModule
import ai.brireno.medialabads2.di.RewardedModule
import ai.brireno.medialabads2.util.BrireNoLog

/**
 * Knows the ad units of the app, as the SDK's start-up receives them, and hands each ad type the
 * component of the unit it names. The component of a unit is built once and reused.
 */
internal class AdUnitConfigManager(
    private val anaBidManagerMap: AnaBidManagerMap,
    private val adaptiveHeightProvider: AdaptiveHeightProvider,
    private val adViewPreloadersManager: AdViewPreloadersManager,
) {
    /** The app's ad units by name; empty until the start-up has received them. */
    internal var adUnits: Map<String, AdUnit> = emptyMap()

    private val components = mutableMapOf<String, AdSubComponent>()

    /**
     * Gives [callback] the component of the ad unit named [adUnitName], or null when the app has
     * no such unit or no component is built for its ad type.
     */
    @Synchronized
    internal fun getComponentForAdUnit(adUnitName: String, callback: (AdSubComponent?) -> Unit) {
        val component = components[adUnitName] ?: adUnits[adUnitName]?.let { adUnit ->
            buildComponent(adUnitName, adUnit)?.also { components[adUnitName] = it }
        }
        BrireNoLog.v(TAG, "getComponentForAdUnit - $adUnitName -> $component")
        callback(component)
    }

    private fun buildComponent(adUnitName: String, adUnit: AdUnit): AdSubComponent? =
        when (val size = adUnit.adSize) {
            AdSize.BANNER, AdSize.MEDIUM_RECTANGLE -> {
                val rootActivityProvider = BrireNoAds.instance.getRootActivityProvider()
                val adaptive = size == AdSize.BANNER
                val heightDp = if (adaptive) {
                    adaptiveHeightProvider.getHeightDp(rootActivityProvider.getActivity())
                } else {
                    size.heightDp.toFloat()
                }
                Dagger.sdkComponent.bannerComponent(
                    BannerModule(
                        rootActivityProvider,
                        adUnitName,
                        adUnit,
                        anaBidManagerMap,
                        mutableMapOf(),
                        AdaptiveConfig(adaptive, heightDp),
                        adUnit.id,
                    )
                )
            }
            // Full-screen units share the 1x1 size; a unit that grants a reward is a rewarded one.
            AdSize.INTERSTITIAL, AdSize.REWARDED -> if (adUnit.rewardValue == null && size == AdSize.INTERSTITIAL) Dagger.sdkComponent.interstitialComponent(
                InterstitialModule(
                    BrireNoAds.instance.getRootActivityProvider(),
                    adUnitName,
                    adUnit,
                    anaBidManagerMap,
                    mutableMapOf(),
                    adUnit.id,
                )
            ) else Dagger.sdkComponent.rewardedComponent(
                RewardedModule(
                    BrireNoAds.instance.getRootActivityProvider(),
                    adUnitName,
                    adUnit,
                    anaBidManagerMap,
                    mutableMapOf(),
                )
            )
            else -> null
        }

    companion object {
        private const val TAG = "AdUnitConfigManager"
    }
}
