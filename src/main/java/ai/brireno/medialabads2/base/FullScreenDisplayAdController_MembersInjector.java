/*
 * Fills a FullScreenDisplayAdController with thirteen dependencies spread over three levels of its
 * type hierarchy. injectMembers reuses the static setters of AdBaseController_MembersInjector for
 * the eight base fields and those of DisplayAdController_MembersInjector for the three display
 * fields. It then sets the two fields of this class, a kotlin Random and an Android Handler.
 * Levels are written base first, so a failing provider leaves the earlier levels filled and
 * everything after it untouched.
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

import android.os.Handler;

import com.google.gson.Gson;

import java.util.Map;

import kotlin.random.Random;

public final class FullScreenDisplayAdController_MembersInjector implements MembersInjector<FullScreenDisplayAdController> {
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
   * This is kotlin.random.Random, not java.util.Random; the controller holds whatever instance the
   * binding yields.
   */
  public final Provider<Random> randomProvider;

  /**
   * The full-screen controller holds its own Handler field; its looper and thread come from the
   * binding behind handlerProvider.
   */
  public final Provider<Handler> handlerProvider;

  /**
   * The thirteen providers follow the same order as the thirteen setter steps in injectMembers:
   * eight base, then three display, then random and handler.
   */
  public FullScreenDisplayAdController_MembersInjector(
      Provider<AdUnitAnalytics> adUnitAnalyticsProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<AdUnit> adUnitProvider,
      Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider, Provider<String> adUnitNameProvider,
      Provider<AnaBidManager> anaBidManagerProvider, Provider<Gson> gsonProvider,
      Provider<Random> randomProvider, Provider<Handler> handlerProvider) {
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
    this.randomProvider = randomProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Same effect as the constructor; a mismatch with that argument order between two providers of
   * the same type would not be caught by the compiler.
   */
  public static MembersInjector<FullScreenDisplayAdController> create(
      Provider<AdUnitAnalytics> adUnitAnalyticsProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<AdUnit> adUnitProvider,
      Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider, Provider<String> adUnitNameProvider,
      Provider<AnaBidManager> anaBidManagerProvider, Provider<Gson> gsonProvider,
      Provider<Random> randomProvider, Provider<Handler> handlerProvider) {
    return new FullScreenDisplayAdController_MembersInjector(adUnitAnalyticsProvider, utilProvider, loggerProvider, adUnitProvider, revenueAnalyticsProvider, customTargetingProvider, impressionTrackerProvider, requestCountersProvider, adUnitNameProvider, anaBidManagerProvider, gsonProvider, randomProvider, handlerProvider);
  }

  /**
   * Makes thirteen get calls per injection. Steps one to eight go through the base setters, nine
   * to eleven through the display setters, and twelve and thirteen through this class's own. The
   * same instance is passed to all three setter groups, so the signatures check at compile time
   * that it is both a DisplayAdController and an AdBaseController.
   */
  @Override
  public void injectMembers(FullScreenDisplayAdController instance) {
    AdBaseController_MembersInjector.injectAdUnitAnalytics(instance, adUnitAnalyticsProvider.get());
    AdBaseController_MembersInjector.injectUtil(instance, utilProvider.get());
    AdBaseController_MembersInjector.injectLogger(instance, loggerProvider.get());
    AdBaseController_MembersInjector.injectAdUnit(instance, adUnitProvider.get());
    AdBaseController_MembersInjector.injectRevenueAnalytics(instance, revenueAnalyticsProvider.get());
    AdBaseController_MembersInjector.injectCustomTargeting(instance, customTargetingProvider.get());
    AdBaseController_MembersInjector.injectImpressionTracker(instance, impressionTrackerProvider.get());
    AdBaseController_MembersInjector.injectRequestCounters(instance, requestCountersProvider.get());
    DisplayAdController_MembersInjector.injectAdUnitName(instance, adUnitNameProvider.get());
    DisplayAdController_MembersInjector.injectAnaBidManager(instance, anaBidManagerProvider.get());
    DisplayAdController_MembersInjector.injectGson(instance, gsonProvider.get());
    injectRandom(instance, randomProvider.get());
    injectHandler(instance, handlerProvider.get());
  }

  /**
   * Public and static like the other levels' setters, so it can set the Random alone; the value is
   * stored as given, null included.
   */
  public static void injectRandom(FullScreenDisplayAdController instance, Random random) {
    instance.random = random;
  }

  /**
   * Last step of injectMembers, so it runs only if all twelve earlier get calls succeeded.
   */
  public static void injectHandler(FullScreenDisplayAdController instance, Handler handler) {
    instance.handler = handler;
  }
}
