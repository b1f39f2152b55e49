/*
 * Fills the eight dependencies an AdBaseController holds: analytics, utilities, a logger, the ad
 * unit, revenue analytics, custom targeting, an impression tracker and request counters.
 * injectMembers pulls one value from each provider and hands it to a public static setter. Those
 * setters are shared: the DisplayAdController and FullScreenDisplayAdController injectors call
 * them to fill the same base fields before their own. Changing a setter here therefore changes how
 * every one of those subclasses is filled.
 */
package ai.brireno.medialabads2.base;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.AdUnitAnalytics;
import ai.brireno.medialabads2.analytics.RevenueAnalytics;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.RequestCounters;
import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import java.util.Map;

public final class AdBaseController_MembersInjector implements MembersInjector<AdBaseController> {
  public final Provider<AdUnitAnalytics> adUnitAnalyticsProvider;

  public final Provider<Util> utilProvider;

  public final Provider<BrireNoAdUnitLog> loggerProvider;

  public final Provider<AdUnit> adUnitProvider;

  public final Provider<RevenueAnalytics> revenueAnalyticsProvider;

  public final Provider<Map<String, String>> customTargetingProvider;

  public final Provider<ImpressionTracker> impressionTrackerProvider;

  public final Provider<RequestCounters> requestCountersProvider;

  /**
   * Stores the eight providers without calling them; create passes its arguments straight through
   * in the same order.
   */
  public AdBaseController_MembersInjector(Provider<AdUnitAnalytics> adUnitAnalyticsProvider,
      Provider<Util> utilProvider, Provider<BrireNoAdUnitLog> loggerProvider,
      Provider<AdUnit> adUnitProvider, Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider) {
    this.adUnitAnalyticsProvider = adUnitAnalyticsProvider;
    this.utilProvider = utilProvider;
    this.loggerProvider = loggerProvider;
    this.adUnitProvider = adUnitProvider;
    this.revenueAnalyticsProvider = revenueAnalyticsProvider;
    this.customTargetingProvider = customTargetingProvider;
    this.impressionTrackerProvider = impressionTrackerProvider;
    this.requestCountersProvider = requestCountersProvider;
  }

  public static MembersInjector<AdBaseController> create(
      Provider<AdUnitAnalytics> adUnitAnalyticsProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<AdUnit> adUnitProvider,
      Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider) {
    return new AdBaseController_MembersInjector(adUnitAnalyticsProvider, utilProvider, loggerProvider, adUnitProvider, revenueAnalyticsProvider, customTargetingProvider, impressionTrackerProvider, requestCountersProvider);
  }

  /**
   * Fills the base fields in a fixed order. The subclass injectors do not call this method; they
   * repeat the eight setter calls themselves. If a base field is added, each subclass injector
   * needs a matching step, or instances built through them will leave that field unset.
   */
  @Override
  public void injectMembers(AdBaseController instance) {
    injectAdUnitAnalytics(instance, adUnitAnalyticsProvider.get());
    injectUtil(instance, utilProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectAdUnit(instance, adUnitProvider.get());
    injectRevenueAnalytics(instance, revenueAnalyticsProvider.get());
    injectCustomTargeting(instance, customTargetingProvider.get());
    injectImpressionTracker(instance, impressionTrackerProvider.get());
    injectRequestCounters(instance, requestCountersProvider.get());
  }

  /**
   * Takes the base type, so an instance of any subclass can be passed; the value is stored as
   * given, null included.
   */
  public static void injectAdUnitAnalytics(AdBaseController instance,
      AdUnitAnalytics adUnitAnalytics) {
    instance.adUnitAnalytics = adUnitAnalytics;
  }

  public static void injectUtil(AdBaseController instance, Util util) {
    instance.util = util;
  }

  public static void injectLogger(AdBaseController instance, BrireNoAdUnitLog logger) {
    instance.logger = logger;
  }

  public static void injectAdUnit(AdBaseController instance, AdUnit adUnit) {
    instance.adUnit = adUnit;
  }

  public static void injectRevenueAnalytics(AdBaseController instance,
      RevenueAnalytics revenueAnalytics) {
    instance.revenueAnalytics = revenueAnalytics;
  }

  /**
   * The map is stored by reference, not copied, so the controller and the provider's caller share
   * the same map object.
   */
  public static void injectCustomTargeting(AdBaseController instance,
      Map<String, String> customTargeting) {
    instance.customTargeting = customTargeting;
  }

  public static void injectImpressionTracker(AdBaseController instance,
      ImpressionTracker impressionTracker) {
    instance.impressionTracker = impressionTracker;
  }

  /**
   * Last of the base setters; the subclass injectors call it as the eighth step, just before their
   * own fields.
   */
  public static void injectRequestCounters(AdBaseController instance,
      RequestCounters requestCounters) {
    instance.requestCounters = requestCounters;
  }
}
