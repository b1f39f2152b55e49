/*
 * Supplies the object graph for a RewardedComponent: ad-unit values given to the constructor, new
 * helper objects, and the loader that matches the unit's ad server. Every provider is
 * RewardedScope, so each component built with this module resolves each binding once and then
 * reuses it. Activity-dependent bindings read RootActivityProvider only at that first resolution.
 * The class and its providers are open, so a subclass can replace any binding.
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
import ai.brireno.medialabads2.network.ImpressionTracker
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate
import ai.brireno.medialabads2.reward.internal.RewardedLoader
import ai.brireno.medialabads2.reward.internal.adserver.applovin.RewardedAdProvider
import ai.brireno.medialabads2.reward.internal.adserver.applovin.RewardedLoaderAppLovin
import ai.brireno.medialabads2.reward.internal.adserver.none.RewardedLoaderNoAdServer
import ai.brireno.medialabads2.reward.internal.ana.AnaRewarded
import ai.brireno.medialabads2.util.GlobalEventContainer
import ai.brireno.medialabads2.util.BrireNoAdUnitLog

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import dagger.Module
import dagger.Provides

import kotlin.random.Random

/**
 * Constructor values are handed out exactly as given, with no checks; customTargeting goes out as
 * the same map reference.
 */
@Module
internal open class RewardedModule(
    private val rootActivityProvider: RootActivityProvider,
    private val adUnitName: String,
    private val adUnit: AdUnit,
    private val anaBidManagerMap: AnaBidManagerMap,
    private val customTargeting: Map<String, String>
) {

    /**
     * Asks rootActivityProvider on every call, so the result depends on which activity is set when
     * a provider first runs; with none set it gets RootActivityProvider's dummyActivity, and an
     * analytics event is tracked.
     */
    private fun getActivity(): Activity {
        return rootActivityProvider.getActivity()
    }
    /**
     * One set per module instance, so ad units built from different modules never share it.
     */
    private val friendlyObstructions: ObservableWeakSet<View> = ObservableWeakSet()
    @RewardedScope
    @Provides
    internal open fun provideAdLogger(globalEventContainer: GlobalEventContainer): BrireNoAdUnitLog {
        return BrireNoAdUnitLog(this.adUnitName, globalEventContainer)
    }
    @RewardedScope
    @Provides
    @AdName
    internal open fun provideAdName(): String {
        return this.adUnitName
    }
    @RewardedScope
    @Provides
    internal open fun provideAdSize(): AdSize {
        return AdSize.REWARDED
    }
    @RewardedScope
    @Provides
    internal open fun provideAdUnit(): AdUnit {
        return this.adUnit
    }
    @RewardedScope
    @Provides
    internal open fun provideAmazonApsWrapper(adUnit: AdUnit): AmazonApsWrapper = AmazonApsWrapper(DTBAdNetworkInfo(adUnit.adServer))
    @RewardedScope
    @Provides
    internal open fun provideAdUnitAnalytics(analytics: AdUnitAnalyticsDelegate): AdUnitAnalytics {
        return analytics
    }
    @RewardedScope
    @Provides
    internal open fun provideAdVisibilityTracker(): AdsVisibilityTracker {
        return AdsVisibilityTracker()
    }
    @RewardedScope
    @Provides
    internal open fun provideAnaAdControllerFactory(): AnaAdControllerFactory {
        return AnaAdControllerFactory()
    }
    @RewardedScope
    @Provides
    internal open fun provideAnaAdView(): AnaAdView {
        // Built with the activity current at first resolution; the scope keeps that view for the
        // component's lifetime even if the activity later changes.
        return AnaAdView(getActivity())
    }
    @RewardedScope
    @Provides
    internal open fun provideAnaBidManager(): AnaBidManager {
        val bidManager = this.anaBidManagerMap.getBidManagerByName(this.adUnitName)
        bidManager.synchronousAuctions = true
        return bidManager
    }
    @RewardedScope
    @Provides
    internal open fun provideAnaRewarded(): AnaRewarded {
        return AnaRewarded()
    }
    @RewardedScope
    @Provides
    internal open fun provideAnaWebViewFactory(): AnaWebViewFactory {
        return AnaWebViewFactory()
    }
    @RewardedScope
    @Provides
    @ForBoth
    internal open fun provideContext(): Context {
        return getActivity().applicationContext
    }
    @RewardedScope
    @Provides
    internal open fun provideCustomTargeting(): Map<String, String> {
        return this.customTargeting
    }
    @RewardedScope
    @Provides
    internal open fun provideFriendlyObstructions(): ObservableWeakSet<View> {
        return friendlyObstructions
    }
    @RewardedScope
    @Provides
    internal open fun provideHandler(): Handler{
        // Tied to the main looper, so work posted through it runs on the UI thread whichever
        // thread built the component.
        return Handler(Looper.getMainLooper())
    }
    @RewardedScope
    @Provides
    internal open fun provideImpressionTracker(tracker: ImpressionTrackerDelegate): ImpressionTracker {
        return tracker
    }
    @RewardedScope
    @Provides
    internal open fun provideMraidHelper(): MraidHelper {
        return MraidHelper()
    }
    /**
     * Like provideAnaAdView, this captures the activity current at first resolution.
     */
    @RewardedScope
    @Provides
    internal open fun provideOmHelper(analytics: Analytics): OmHelper {
        // Shares the ObservableWeakSet returned by provideFriendlyObstructions, so views added to
        // that set are seen by the helper.
        return OmHelper(
            getActivity(),
            friendlyObstructions,
            analytics
        )
    }
    @RewardedScope
    @Provides
    internal open fun provideRandom(): Random {
        // Returns Kotlin's default Random instance, not a seeded one.
        return Random
    }
    @RewardedScope
    @Provides
    internal open fun provideRewardedAdProvider(): RewardedAdProvider {
        return RewardedAdProvider(
            adUnit,
            rootActivityProvider
        )
    }
    @RewardedScope
    @Provides
    internal open fun provideRewardedLoader(): RewardedLoader {
        return if (adUnit.adServerId.isNullOrBlank()) {
            RewardedLoaderNoAdServer()
        } else {
            when(AdServer.fromString(adUnit.adServer)) {
                AdServer.APPLOVIN -> RewardedLoaderAppLovin()
                else -> RewardedLoaderNoAdServer()
            }
        }
    }
    @RewardedScope
    @Provides
    internal open fun providesAdaptiveConfiguration(): AdaptiveConfig {
        // Fixed values, the same for every rewarded unit; nothing from adUnit feeds into them.
        return AdaptiveConfig(false, 0.0f)
    }
    @RewardedScope
    @Provides
    internal open fun providesRefreshRateDelegate(): RefreshRateDelegate {
        // A new delegate per component; the scope makes it shared among that component's
        // consumers, as with TargetingDelegate below.
        return RefreshRateDelegate()
    }
    @RewardedScope
    @Provides
    internal open fun providesTargetingDelegate(): TargetingDelegate {
        return TargetingDelegate()
    }
}
