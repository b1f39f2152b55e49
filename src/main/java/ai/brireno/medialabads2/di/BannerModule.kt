/*
 * Supplies the bindings of one banner's BannerComponent from the values AdUnitConfigManager passes
 * in: unit name, AdUnit, custom targeting, adaptive config and component id. Views and the
 * AppLovin SDK are built on whatever activity rootActivityProvider returns at the moment Dagger
 * calls the method, while Context is narrowed to the application context. Four objects are made
 * with the module and returned on every request, so the controller, loader and OmHelper of one
 * banner work on the same developer data, obstruction set and refresh-rate and targeting
 * delegates. The loader binding picks one of three implementations from the unit's ad server id
 * and type.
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
import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData
import ai.brireno.medialabads2.banners.internal.AdLoader
import ai.brireno.medialabads2.banners.internal.AdView
import ai.brireno.medialabads2.banners.internal.AdViewController
import ai.brireno.medialabads2.banners.internal.OmHelper
import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate
import ai.brireno.medialabads2.banners.internal.TargetingDelegate
import ai.brireno.medialabads2.banners.internal.adserver.applovin.AdLoaderAppLovin
import ai.brireno.medialabads2.banners.internal.adserver.dfp.AdLoaderDfp
import ai.brireno.medialabads2.banners.internal.adserver.none.AdLoaderNoAdServer
import ai.brireno.medialabads2.collections.ObservableWeakSet
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.network.ImpressionTracker
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import ai.brireno.medialabads2.util.GlobalEventContainer

import android.app.Activity
import android.content.Context
import android.view.View

import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.admanager.AdManagerAdView

import dagger.Module
import dagger.Provides

/**
 * The values of one banner ad unit, given by AdUnitConfigManager when it builds the unit's
 * BannerComponent. Like RewardedModule and VideoModule, the methods are open so they can be
 * overridden.
 */
@Module
internal open class BannerModule(
    private val rootActivityProvider: RootActivityProvider,
    private val adUnitName: String,
    private val adUnit: AdUnit,
    private val anaBidManagerMap: AnaBidManagerMap,
    private val customTargeting: MutableMap<String, String>,
    private val adaptiveConfig: AdaptiveConfig,
    private val componentId: String,
) {
    /**
     * Created once with the module, and provideDeveloperData returns this field, so every class
     * injected from one BannerComponent sees the same developer data object.
     */
    private val developerData = BrireNoAdViewDeveloperData()
    /**
     * The same set is handed to OmHelper at construction and to any class asking for
     * ObservableWeakSet<View>, so a view one of them adds is visible to the others.
     */
    private val friendlyObstructions = ObservableWeakSet<View>()
    /**
     * One per banner module. InterstitialModule instead builds a new RefreshRateDelegate and
     * TargetingDelegate on every request.
     */
    private val refreshRateDelegate = RefreshRateDelegate()
    private val targetingDelegate = TargetingDelegate()

    /**
     * Asks the provider on every call rather than storing an activity. A binding requested later
     * is therefore built on the root activity current at that time, not the one present when the
     * module was made.
     */
    private fun getActivity(): Activity = rootActivityProvider.getActivity()

    @Provides
    internal open fun provideAdLogger(globalEventContainer: GlobalEventContainer): BrireNoAdUnitLog =
        BrireNoAdUnitLog(adUnitName, globalEventContainer)

    @Provides
    @AdName
    internal open fun provideAdName(): String = adUnitName

    @Provides
    internal open fun provideAdSize(): AdSize = adUnit.adSize

    @Provides
    internal open fun provideAdUnit(): AdUnit = adUnit

    /**
     * Dagger passes in the AdUnit from provideAdUnit, so this is the module's own unit; its
     * adServer text is what goes into DTBAdNetworkInfo.
     */
    @Provides
    internal open fun provideAmazonApsWrapper(adUnit: AdUnit): AmazonApsWrapper = AmazonApsWrapper(DTBAdNetworkInfo(adUnit.adServer))

    @Provides
    internal open fun provideAdUnitAnalytics(analytics: AdUnitAnalyticsDelegate): AdUnitAnalytics = analytics

    /**
     * Each request makes a new AdView attached to the current root activity.
     */
    @Provides
    internal open fun provideAdView(): AdView = AdView(getActivity())

    @Provides
    internal open fun provideAdViewController(): AdViewController = AdViewController()

    /**
     * Dagger calls this only when an injected class asks for an AdManagerAdView, and then builds a
     * new one on the current root activity.
     */
    @Provides
    internal open fun provideAdManagerAdView(): AdManagerAdView = AdManagerAdView(getActivity())

    @Provides
    internal open fun provideAdVisibilityTracker(): AdsVisibilityTracker = AdsVisibilityTracker()

    @Provides
    internal open fun provideAnaAdControllerFactory(): AnaAdControllerFactory = AnaAdControllerFactory()

    @Provides
    internal open fun provideAnaAdView(): AnaAdView = AnaAdView(getActivity())

    @Provides
    internal open fun provideAnaWebViewFactory(): AnaWebViewFactory = AnaWebViewFactory()

    /** The unit's bid manager is kept by name in the SDK-wide map, so it outlives this component. */
    @Provides
    internal open fun provideAnaBidManager(): AnaBidManager = anaBidManagerMap.getBidManagerByName(adUnitName)

    /**
     * The loader for the unit's ad server, as RewardedModule chooses it: AppLovin MAX for an
     * AppLovin unit with an ad server id, Google Ad Manager for a DFP one; otherwise the ANA bid
     * is rendered itself.
     */
    @Provides
    internal open fun provideBannerAdServer(): AdLoader =
        if (adUnit.adServerId.isBlank()) {
            // isBlank is true for an empty id and for one made only of whitespace. Such a unit
            // gets this loader whatever its adServer field says, even one naming AppLovin or DFP.
            AdLoaderNoAdServer()
        } else {
            when (AdServer.fromString(adUnit.adServer)) {
                AdServer.APPLOVIN -> AdLoaderAppLovin()
                AdServer.DFP -> AdLoaderDfp()
                else -> AdLoaderNoAdServer()
            }
        }

    /** The app's AppLovin MAX SDK, the one that serves this unit's MAX banner. */
    @Provides
    internal open fun provideAppLovinSdk(): AppLovinSdk = AppLovinSdk.getInstance(getActivity().applicationContext)

    /**
     * The unit's adServerId is passed as the MAX ad unit id, and the view is attached to the
     * current root activity; a new view is made on every request.
     */
    @Provides
    internal open fun provideAppLovinAdView(): MaxAdView = MaxAdView(adUnit.adServerId, getActivity())

    @Provides
    internal open fun provideMraidHelper(): MraidHelper = MraidHelper()

    @Provides
    internal open fun provideComponentId(): String = componentId

    @Provides
    internal open fun provideContext(): Context = getActivity().applicationContext

    /**
     * The map AdUnitConfigManager passed in is handed out as is, as a MutableMap. A change made
     * through it by one injected class is seen by every other holder of the same map.
     */
    @Provides
    internal open fun provideCustomTargeting(): MutableMap<String, String> = customTargeting

    @Provides
    internal open fun provideDeveloperData(): BrireNoAdViewDeveloperData = developerData

    @Provides
    internal open fun provideFriendlyObstructions(): ObservableWeakSet<View> = friendlyObstructions

    @Provides
    internal open fun provideImpressionTracker(tracker: ImpressionTrackerDelegate): ImpressionTracker = tracker

    /** Measures with the unit's shared obstruction set. */
    @Provides
    internal open fun provideOmHelper(analytics: Analytics): OmHelper =
        OmHelper(getActivity(), friendlyObstructions, analytics)

    /**
     * Returns the config given at construction, whereas InterstitialModule always answers with a
     * non-adaptive config of height 0.
     */
    @Provides
    internal open fun providesAdaptiveConfiguration(): AdaptiveConfig = adaptiveConfig

    @Provides
    internal open fun providesRefreshRateDelegate(): RefreshRateDelegate = refreshRateDelegate

    @Provides
    internal open fun providesTargetingDelegate(): TargetingDelegate = targetingDelegate
}
