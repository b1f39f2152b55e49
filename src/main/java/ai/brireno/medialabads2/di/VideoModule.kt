/*
 * Supplies the graph for a VideoComponent from the activity provider, ad unit, name and optional
 * targeting given to the constructor. Every provider is SdkVideoScope, so each component resolves
 * each binding once. Compared with RewardedModule, it binds fewer objects, takes the bid manager
 * map from the graph instead of the constructor, and binds the activity itself as Context.
 */
package ai.brireno.medialabads2.di

import com.amazon.device.ads.DTBAdNetworkInfo
import ai.brireno.medialabads2.banners.internal.AmazonApsWrapper
import ai.brireno.medialabads2.ana.AnaBidManager
import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.analytics.AdUnitAnalytics
import ai.brireno.medialabads2.analytics.AdUnitAnalyticsDelegate
import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate
import ai.brireno.medialabads2.banners.internal.TargetingDelegate
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.network.ImpressionTracker
import ai.brireno.medialabads2.network.ImpressionTrackerDelegate
import ai.brireno.medialabads2.util.GlobalEventContainer
import ai.brireno.medialabads2.util.BrireNoAdUnitLog

import android.app.Activity
import android.content.Context

import dagger.Module
import dagger.Provides

@Module
internal open class VideoModule(
    private val rootActivityProvider: RootActivityProvider,
    private val adUnit: AdUnit,
    private val adUnitName: String,
    private val customTargeting: Map<String, String> = mutableMapOf()
) {

    /**
     * Reads the provider on each call, but with scoping only the first resolution of Context calls
     * it within a component.
     */
    private fun getActivity(): Activity {
        return rootActivityProvider.getActivity()
    }
    @SdkVideoScope
    @Provides
    internal open fun provideAdLogger(globalEventContainer: GlobalEventContainer): BrireNoAdUnitLog {
        return BrireNoAdUnitLog(
            adUnitName,
            globalEventContainer
        )
    }
    @SdkVideoScope
    @Provides
    @AdName
    internal open fun provideAdName(): String {
        return adUnitName
    }
    @SdkVideoScope
    @Provides
    internal open fun provideAdSize(): AdSize {
        return AdSize.VIDEO
    }
    @SdkVideoScope
    @Provides
    internal open fun provideAdUnit(): AdUnit {
        return adUnit
    }
    @SdkVideoScope
    @Provides
    internal open fun provideAmazonApsWrapper(adUnit: AdUnit): AmazonApsWrapper = AmazonApsWrapper(DTBAdNetworkInfo(adUnit.adServer))
    @SdkVideoScope
    @Provides
    internal open fun provideAdUnitAnalytics(analytics: AdUnitAnalyticsDelegate): AdUnitAnalytics {
        return analytics
    }
    @SdkVideoScope
    @Provides
    internal open fun provideAnaBidManager(anaBidManagerMap: AnaBidManagerMap): AnaBidManager {
        val bidManager = anaBidManagerMap.getBidManagerByName(adUnitName)
        bidManager.synchronousAuctions = true
        return bidManager
    }
    @SdkVideoScope
    @Provides
    internal open fun provideContext(): Context {
        return getActivity()
    }
    @SdkVideoScope
    @Provides
    internal open fun provideCustomTargeting(): Map<String, String> = this.customTargeting

    @SdkVideoScope
    @Provides
    internal open fun provideImpressionTracker(tracker: ImpressionTrackerDelegate): ImpressionTracker {
        return tracker
    }
    @SdkVideoScope
    @Provides
    internal open fun providesRefreshRateDelegate(): RefreshRateDelegate {
         return RefreshRateDelegate()
    }
    @SdkVideoScope
    @Provides
    internal open fun providesTargetingDelegate(): TargetingDelegate {
         return TargetingDelegate()
    }

}
