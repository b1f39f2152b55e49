/*
 * Supplies the bindings of one interstitial ad unit from the values AdUnitConfigManager passes in.
 * Unlike BannerModule, only the obstruction set is kept as a field, and the ad size and adaptive
 * config are fixed rather than read from the unit. It also binds the current Activity, a
 * main-thread Handler, Kotlin's Random and a Context under @ForBoth. Asking for the bid manager
 * switches that shared manager to synchronous auctions. The loader binding knows only AppLovin as
 * an ad server.
 */
package ai.brireno.medialabads2.di

import com.amazon.device.ads.DTBAdNetworkInfo
import ai.brireno.medialabads2.banners.internal.AmazonApsWrapper
import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.ana.AdsVisibilityTracker
import ai.brireno.medialabads2.ana.AnaAdControllerFactory
import ai.brireno.medialabads2.ana.AnaAdView
import ai.brireno.medialabads2.ana.AnaBidManager
import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.ana.AnaWebViewFactory
import ai.brireno.medialabads2.ana.mraid.MraidHelper
import ai.brireno.medialabads2.analytics.AdUnitAnalytics
import ai.brireno.medialabads2.analytics.AdUnitAnalyticsDelegate
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.internal.OmHelper
import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate
import ai.brireno.medialabads2.banners.internal.TargetingDelegate
import ai.brireno.medialabads2.collections.ObservableWeakSet
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.interstitials.internal.InterstitialLoader
import ai.brireno.medialabads2.interstitials.internal.adserver.applovin.InterstitialAdProvider
import ai.brireno.medialabads2.interstitials.internal.adserver.applovin.InterstitialLoaderAppLovin
import ai.brireno.medialabads2.interstitials.internal.adserver.none.InterstitialLoaderNoAdServer
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitial
import ai.brireno.medialabads2.network.ImpressionTracker
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import ai.brireno.medialabads2.util.GlobalEventContainer

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import com.applovin.sdk.AppLovinSdk

import dagger.Module
import dagger.Provides

import kotlin.random.Random

/**
 * The values of one interstitial ad unit, given by AdUnitConfigManager when it builds the unit's
 * InterstitialComponent. As in RewardedModule, each call makes a new object; the unit's bid
 * manager is the one the SDK-wide map keeps for its name.
 */
@Module
internal open class InterstitialModule(
    private val rootActivityProvider: RootActivityProvider,
    private val adUnitName: String,
    private val adUnit: AdUnit,
    private val anaBidManagerMap: AnaBidManagerMap,
    private val customTargeting: Map<String, String>,
    private val componentId: String,
) {
    /**
     * Looks the activity up on every call, so each binding built from it gets the root activity of
     * the moment it is requested.
     */
    private fun getActivity(): Activity = rootActivityProvider.getActivity()
    /**
     * The one set of this module. Each OmHelper made by provideOmHelper, and each class asking for
     * ObservableWeakSet<View>, shares it.
     */
    private val friendlyObstructions: ObservableWeakSet<View> = ObservableWeakSet()

    /**
     * Binds Activity itself, which BannerModule does not. The value is whatever
     * rootActivityProvider returns when the binding is requested.
     */
    @Provides
    internal open fun provideActivity(): Activity = getActivity()

    @Provides
    internal open fun provideAdLogger(globalEventContainer: GlobalEventContainer): BrireNoAdUnitLog =
        BrireNoAdUnitLog(adUnitName, globalEventContainer)

    @Provides
    @AdName
    internal open fun provideAdName(): String = adUnitName

    /**
     * Always INTERSTITIAL; adUnit.adSize is not consulted here.
     */
    @Provides
    internal open fun provideAdSize(): AdSize = AdSize.INTERSTITIAL

    @Provides
    internal open fun provideAdUnit(): AdUnit = adUnit

    @Provides
    internal open fun provideAmazonApsWrapper(adUnit: AdUnit): AmazonApsWrapper = AmazonApsWrapper(DTBAdNetworkInfo(adUnit.adServer))

    @Provides
    internal open fun provideAdUnitAnalytics(analytics: AdUnitAnalyticsDelegate): AdUnitAnalytics = analytics

    @Provides
    internal open fun provideAdVisibilityTracker(): AdsVisibilityTracker = AdsVisibilityTracker()

    @Provides
    internal open fun provideAnaAdControllerFactory(): AnaAdControllerFactory = AnaAdControllerFactory()

    @Provides
    internal open fun provideAnaAdView(): AnaAdView = AnaAdView(getActivity())

    /**
     * Each request sets synchronousAuctions to true on the manager the map returns for this unit's
     * name before handing it out.
     */
    @Provides
    internal open fun provideAnaBidManager(): AnaBidManager =
        anaBidManagerMap.getBidManagerByName(adUnitName).also { it.synchronousAuctions = true }

    @Provides
    internal open fun provideAnaInterstitial(): AnaInterstitial = AnaInterstitial()

    @Provides
    internal open fun provideAnaWebViewFactory(): AnaWebViewFactory = AnaWebViewFactory()

    @Provides
    internal open fun provideAppLovinSdk(): AppLovinSdk = AppLovinSdk.getInstance(getActivity().applicationContext)

    @Provides
    internal open fun provideComponentId(): String = componentId

    @Provides
    @ForBoth
    internal open fun provideContext(): Context = getActivity().applicationContext

    /**
     * Handed out as a read-only Map, whereas BannerModule's binding is a MutableMap.
     */
    @Provides
    internal open fun provideCustomTargeting(): Map<String, String> = customTargeting

    @Provides
    internal open fun provideFriendlyObstructions(): ObservableWeakSet<View> = friendlyObstructions

    /**
     * A new Handler on the main looper for each request, so work posted through it runs on the UI
     * thread.
     */
    @Provides
    internal open fun provideHandler(): Handler = Handler(Looper.getMainLooper())

    @Provides
    internal open fun provideImpressionTracker(tracker: ImpressionTrackerDelegate): ImpressionTracker = tracker

    /**
     * Receives the unit and the root activity provider itself, not an activity taken at this
     * moment.
     */
    @Provides
    internal open fun provideInterstitialAdProvider(): InterstitialAdProvider =
        InterstitialAdProvider(adUnit, rootActivityProvider)

    @Provides
    internal open fun provideInterstitialLoader(): InterstitialLoader =
        // As for rewarded ads: without an ad server id only ANA bids are shown.
        if (adUnit.adServerId.isBlank()) {
            InterstitialLoaderNoAdServer()
        } else when (AdServer.fromString(adUnit.adServer)) {
            // Only APPLOVIN has a loader of its own here. A DFP unit with an id, like any other
            // server, falls to InterstitialLoaderNoAdServer.
            AdServer.APPLOVIN -> InterstitialLoaderAppLovin()
            else -> InterstitialLoaderNoAdServer()
        }

    @Provides
    internal open fun provideMraidHelper(): MraidHelper = MraidHelper()

    @Provides
    internal open fun provideOmHelper(analytics: Analytics): OmHelper =
        OmHelper(getActivity(), friendlyObstructions, analytics)

    /**
     * Returns Kotlin's default Random object, the same one every time; as the method is open, an
     * override can return another Random.
     */
    @Provides
    internal open fun provideRandom(): Random = Random

    /**
     * Interstitials are never adaptive here: isAdaptive is false and the height 0.0.
     */
    @Provides
    internal open fun providesAdaptiveConfiguration(): AdaptiveConfig = AdaptiveConfig(false, 0.0f)

    /**
     * A new delegate on every request, unlike BannerModule's field. Two classes injected from one
     * interstitial component therefore do not get the same delegate.
     */
    @Provides
    internal open fun providesRefreshRateDelegate(): RefreshRateDelegate = RefreshRateDelegate()

    @Provides
    internal open fun providesTargetingDelegate(): TargetingDelegate = TargetingDelegate()
}
