/*
 * Fills a DisplayAdController with eleven dependencies; since the AdBaseController setters accept
 * its instances, it is an AdBaseController too. injectMembers first sets the eight base fields
 * through the static setters of AdBaseController_MembersInjector. It then sets the three fields of
 * this class: the ad unit name, an AnaBidManager and a Gson instance. The static setters here are
 * in turn reused by the full-screen injector for the same three fields.
 */
package ai.brireno.medialabads2.base;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.ana.AnaBidManager;
import ai.brireno.medialabads2.analytics.AdUnitAnalytics;
import ai.brireno.medialabads2.analytics.RevenueAnalytics;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.RequestCounters;
import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import com.google.gson.Gson;

import java.util.Map;

public final class DisplayAdController_MembersInjector implements MembersInjector<DisplayAdController> {
  /**
   * The first eight provider fields mirror AdBaseController_MembersInjector's, field for field and
   * in the same order; they are held here directly rather than through an instance of that
   * injector.
   */
  public final Provider<AdUnitAnalytics> adUnitAnalyticsProvider;

  public final Provider<Util> utilProvider;

  public final Provider<BrireNoAdUnitLog> loggerProvider;

  public final Provider<AdUnit> adUnitProvider;

  public final Provider<RevenueAnalytics> revenueAnalyticsProvider;

  public final Provider<Map<String, String>> customTargetingProvider;

  public final Provider<ImpressionTracker> impressionTrackerProvider;

  public final Provider<RequestCounters> requestCountersProvider;

  public final Provider<String> adUnitNameProvider;

  public final Provider<AnaBidManager> anaBidManagerProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * The argument order puts the eight base providers first, then adUnitName, anaBidManager and
   * gson; the full-screen injector's constructor starts with the same eleven.
   */
  public DisplayAdController_MembersInjector(Provider<AdUnitAnalytics> adUnitAnalyticsProvider,
      Provider<Util> utilProvider, Provider<BrireNoAdUnitLog> loggerProvider,
      Provider<AdUnit> adUnitProvider, Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider, Provider<String> adUnitNameProvider,
      Provider<AnaBidManager> anaBidManagerProvider, Provider<Gson> gsonProvider) {
    this.adUnitAnalyticsProvider = adUnitAnalyticsProvider;
    this.utilProvider = utilProvider;
    this.loggerProvider = loggerProvider;
    this.adUnitProvider = adUnitProvider;
    this.revenueAnalyticsProvider = revenueAnalyticsProvider;
    this.customTargetingProvider = customTargetingProvider;
    this.impressionTrackerProvider = impressionTrackerProvider;
    this.requestCountersProvider = requestCountersProvider;
    this.adUnitNameProvider = adUnitNameProvider;
    this.anaBidManagerProvider = anaBidManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DisplayAdController> create(
      Provider<AdUnitAnalytics> adUnitAnalyticsProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<AdUnit> adUnitProvider,
      Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider, Provider<String> adUnitNameProvider,
      Provider<AnaBidManager> anaBidManagerProvider, Provider<Gson> gsonProvider) {
    return new DisplayAdController_MembersInjector(adUnitAnalyticsProvider, utilProvider, loggerProvider, adUnitProvider, revenueAnalyticsProvider, customTargetingProvider, impressionTrackerProvider, requestCountersProvider, adUnitNameProvider, anaBidManagerProvider, gsonProvider);
  }

  /**
   * Makes eleven get calls: eight for the base fields through the base setters, then three for
   * this class. Base fields go first, so an exception from anaBidManagerProvider, for example,
   * leaves all eight base fields and adUnitName set, and only anaBidManager and gson unchanged.
   */
  @Override
  public void injectMembers(DisplayAdController instance) {
    AdBaseController_MembersInjector.injectAdUnitAnalytics(instance, adUnitAnalyticsProvider.get());
    AdBaseController_MembersInjector.injectUtil(instance, utilProvider.get());
    AdBaseController_MembersInjector.injectLogger(instance, loggerProvider.get());
    AdBaseController_MembersInjector.injectAdUnit(instance, adUnitProvider.get());
    AdBaseController_MembersInjector.injectRevenueAnalytics(instance, revenueAnalyticsProvider.get());
    AdBaseController_MembersInjector.injectCustomTargeting(instance, customTargetingProvider.get());
    AdBaseController_MembersInjector.injectImpressionTracker(instance, impressionTrackerProvider.get());
    AdBaseController_MembersInjector.injectRequestCounters(instance, requestCountersProvider.get());
    injectAdUnitName(instance, adUnitNameProvider.get());
    injectAnaBidManager(instance, anaBidManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Static so the full-screen injector can set this field on its own instances; the string is
   * stored as passed.
   */
  public static void injectAdUnitName(DisplayAdController instance, String adUnitName) {
    instance.adUnitName = adUnitName;
  }

  public static void injectAnaBidManager(DisplayAdController instance,
      AnaBidManager anaBidManager) {
    instance.anaBidManager = anaBidManager;
  }

  /**
   * The Gson instance is held by reference; how it is configured is decided by the binding behind
   * gsonProvider.
   */
  public static void injectGson(DisplayAdController instance, Gson gson) {
    instance.gson = gson;
  }
}
