/*
 * Fills ten fields of an existing VideoAdController. Eight of them are shared with its base type
 * and are assigned through AdBaseController_MembersInjector's static setters. The other two, the
 * Android Context and the VideoAdTagRequestManager, are set by this class's own static setters.
 * injectMembers reads each of the ten providers once per call, filling the base-type fields before
 * the two controller-specific ones.
 */
package ai.brireno.medialabads2.video.internal;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.ana.VideoAdTagRequestManager;
import ai.brireno.medialabads2.analytics.AdUnitAnalytics;
import ai.brireno.medialabads2.analytics.RevenueAnalytics;
import ai.brireno.medialabads2.base.AdBaseController_MembersInjector;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.RequestCounters;
import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import android.content.Context;

import java.util.Map;

public final class VideoAdController_MembersInjector implements MembersInjector<VideoAdController> {
  public final Provider<AdUnitAnalytics> adUnitAnalyticsProvider;

  public final Provider<Util> utilProvider;

  public final Provider<BrireNoAdUnitLog> loggerProvider;

  public final Provider<AdUnit> adUnitProvider;

  public final Provider<RevenueAnalytics> revenueAnalyticsProvider;

  /**
   * The Map type parameter has no type arguments, so the compiler cannot check what key and value
   * types the custom targeting map holds.
   */
  public final Provider<Map> customTargetingProvider;

  public final Provider<ImpressionTracker> impressionTrackerProvider;

  public final Provider<RequestCounters> requestCountersProvider;

  public final Provider<Context> contextProvider;

  public final Provider<VideoAdTagRequestManager> videoAdTagRequestManagerProvider;

  /**
   * The parameter order is fixed: the eight base-type providers come first, then contextProvider
   * and videoAdTagRequestManagerProvider. Generated component code relies on this positional
   * order, so swapping two providers of the same type would compile silently.
   */
  public VideoAdController_MembersInjector(Provider<AdUnitAnalytics> adUnitAnalyticsProvider,
      Provider<Util> utilProvider, Provider<BrireNoAdUnitLog> loggerProvider,
      Provider<AdUnit> adUnitProvider, Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider, Provider<Context> contextProvider,
      Provider<VideoAdTagRequestManager> videoAdTagRequestManagerProvider) {
    this.adUnitAnalyticsProvider = adUnitAnalyticsProvider;
    this.utilProvider = utilProvider;
    this.loggerProvider = loggerProvider;
    this.adUnitProvider = adUnitProvider;
    this.revenueAnalyticsProvider = revenueAnalyticsProvider;
    this.customTargetingProvider = customTargetingProvider;
    this.impressionTrackerProvider = impressionTrackerProvider;
    this.requestCountersProvider = requestCountersProvider;
    this.contextProvider = contextProvider;
    this.videoAdTagRequestManagerProvider = videoAdTagRequestManagerProvider;
  }

  public static MembersInjector<VideoAdController> create(
      Provider<AdUnitAnalytics> adUnitAnalyticsProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<AdUnit> adUnitProvider,
      Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider, Provider<Context> contextProvider,
      Provider<VideoAdTagRequestManager> videoAdTagRequestManagerProvider) {
    return new VideoAdController_MembersInjector(adUnitAnalyticsProvider, utilProvider, loggerProvider, adUnitProvider, revenueAnalyticsProvider, customTargetingProvider, impressionTrackerProvider, requestCountersProvider, contextProvider, videoAdTagRequestManagerProvider);
  }

  /**
   * The base-type setters are reused rather than copied, so a change to how AdBaseController's
   * fields are assigned applies to this subclass as well.
   */
  @Override
  public void injectMembers(VideoAdController instance) {
    // All eight base-type fields are set before context and videoAdTagRequestManager. If a
    // provider throws partway through, the base part may be filled while the two
    // controller-specific fields are not.
    AdBaseController_MembersInjector.injectAdUnitAnalytics(instance, adUnitAnalyticsProvider.get());
    AdBaseController_MembersInjector.injectUtil(instance, utilProvider.get());
    AdBaseController_MembersInjector.injectLogger(instance, loggerProvider.get());
    AdBaseController_MembersInjector.injectAdUnit(instance, adUnitProvider.get());
    AdBaseController_MembersInjector.injectRevenueAnalytics(instance, revenueAnalyticsProvider.get());
    AdBaseController_MembersInjector.injectCustomTargeting(instance, customTargetingProvider.get());
    AdBaseController_MembersInjector.injectImpressionTracker(instance, impressionTrackerProvider.get());
    AdBaseController_MembersInjector.injectRequestCounters(instance, requestCountersProvider.get());
    // Only the two fields declared for VideoAdController itself are set through this class's own
    // setters.
    injectContext(instance, contextProvider.get());
    injectVideoAdTagRequestManager(instance, videoAdTagRequestManagerProvider.get());
  }

  public static void injectContext(VideoAdController instance, Context context) {
    instance.context = context;
  }

  public static void injectVideoAdTagRequestManager(VideoAdController instance,
      VideoAdTagRequestManager videoAdTagRequestManager) {
    instance.videoAdTagRequestManager = videoAdTagRequestManager;
  }
}
