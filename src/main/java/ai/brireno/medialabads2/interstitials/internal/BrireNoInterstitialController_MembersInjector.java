/*
 * Fills an existing BrireNoInterstitialController by reading each provider and handing the value
 * to the static inject method of the class that declares the matching field. Fields owned by
 * superclasses are written through AdBaseController_MembersInjector,
 * DisplayAdController_MembersInjector and FullScreenDisplayAdController_MembersInjector, so this
 * injector never assigns those fields itself. Only the interstitial loader and the interstitial
 * cache are assigned here, by the two public static methods at the end, which other code can also
 * call directly.
 */
package ai.brireno.medialabads2.interstitials.internal;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.ana.AnaBidManager;
import ai.brireno.medialabads2.analytics.AdUnitAnalytics;
import ai.brireno.medialabads2.analytics.RevenueAnalytics;
import ai.brireno.medialabads2.base.AdBaseController_MembersInjector;
import ai.brireno.medialabads2.base.DisplayAdController_MembersInjector;
import ai.brireno.medialabads2.base.FullScreenDisplayAdController_MembersInjector;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.RequestCounters;
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitialCache;
import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;

import com.google.gson.Gson;

import java.util.Map;

import kotlin.random.Random;

/**
 * Sets fifteen fields of BrireNoInterstitialController across its hierarchy. Eight come from
 * AdBaseController, three from DisplayAdController, two from FullScreenDisplayAdController and two
 * are declared on the controller itself.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrireNoInterstitialController_MembersInjector implements MembersInjector<BrireNoInterstitialController> {
  // Providers for the AdBaseController fields; their declaration order matches the order in which
  // injectMembers reads them.
  public final Provider<AdUnitAnalytics> adUnitAnalyticsProvider;

  public final Provider<Util> utilProvider;

  public final Provider<BrireNoAdUnitLog> loggerProvider;

  public final Provider<AdUnit> adUnitProvider;

  public final Provider<RevenueAnalytics> revenueAnalyticsProvider;

  public final Provider<Map<String, String>> customTargetingProvider;

  public final Provider<ImpressionTracker> impressionTrackerProvider;

  public final Provider<RequestCounters> requestCountersProvider;

  // Read for the ad unit name field, which is written through DisplayAdController_MembersInjector
  // rather than the base controller's injector.
  public final Provider<String> adUnitNameProvider;

  public final Provider<AnaBidManager> anaBidManagerProvider;

  public final Provider<Gson> gsonProvider;

  // This is kotlin.random.Random, not java.util.Random; it feeds a field set through
  // FullScreenDisplayAdController_MembersInjector, as does the Handler below.
  public final Provider<Random> randomProvider;

  public final Provider<Handler> handlerProvider;

  public final Provider<InterstitialLoader> interstitialLoaderProvider;

  public final Provider<AnaInterstitialCache> anaInterstitialCacheProvider;

  // All fifteen parameter types differ, including the lone String and the lone Map, so passing two
  // providers in the wrong positions fails to compile instead of injecting the wrong value.
  public BrireNoInterstitialController_MembersInjector(
      Provider<AdUnitAnalytics> adUnitAnalyticsProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<AdUnit> adUnitProvider,
      Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider, Provider<String> adUnitNameProvider,
      Provider<AnaBidManager> anaBidManagerProvider, Provider<Gson> gsonProvider,
      Provider<Random> randomProvider, Provider<Handler> handlerProvider,
      Provider<InterstitialLoader> interstitialLoaderProvider,
      Provider<AnaInterstitialCache> anaInterstitialCacheProvider) {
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
    this.interstitialLoaderProvider = interstitialLoaderProvider;
    this.anaInterstitialCacheProvider = anaInterstitialCacheProvider;
  }

  // Equivalent to the constructor; no provider is read until injectMembers runs, so providers
  // whose values are not ready yet can still be passed here.
  public static MembersInjector<BrireNoInterstitialController> create(
      Provider<AdUnitAnalytics> adUnitAnalyticsProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<AdUnit> adUnitProvider,
      Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider, Provider<String> adUnitNameProvider,
      Provider<AnaBidManager> anaBidManagerProvider, Provider<Gson> gsonProvider,
      Provider<Random> randomProvider, Provider<Handler> handlerProvider,
      Provider<InterstitialLoader> interstitialLoaderProvider,
      Provider<AnaInterstitialCache> anaInterstitialCacheProvider) {
    return new BrireNoInterstitialController_MembersInjector(adUnitAnalyticsProvider, utilProvider, loggerProvider, adUnitProvider, revenueAnalyticsProvider, customTargetingProvider, impressionTrackerProvider, requestCountersProvider, adUnitNameProvider, anaBidManagerProvider, gsonProvider, randomProvider, handlerProvider, interstitialLoaderProvider, anaInterstitialCacheProvider);
  }

  @Override
  public void injectMembers(BrireNoInterstitialController instance) {
    // Base-class fields are written first, then DisplayAdController's, then
    // FullScreenDisplayAdController's, then this class's own, which fixes the order in which
    // providers are invoked; if one get throws, the fields before it remain set and the rest keep
    // what they held.
    AdBaseController_MembersInjector.injectAdUnitAnalytics(instance, adUnitAnalyticsProvider.get());
    AdBaseController_MembersInjector.injectUtil(instance, utilProvider.get());
    AdBaseController_MembersInjector.injectLogger(instance, loggerProvider.get());
    AdBaseController_MembersInjector.injectAdUnit(instance, adUnitProvider.get());
    AdBaseController_MembersInjector.injectRevenueAnalytics(instance, revenueAnalyticsProvider.get());
    AdBaseController_MembersInjector.injectCustomTargeting(instance, customTargetingProvider.get());
    AdBaseController_MembersInjector.injectImpressionTracker(instance, impressionTrackerProvider.get());
    AdBaseController_MembersInjector.injectRequestCounters(instance, requestCountersProvider.get());
    // The ad unit name, bid manager and Gson go through DisplayAdController_MembersInjector
    // because those fields are declared on that class.
    DisplayAdController_MembersInjector.injectAdUnitName(instance, adUnitNameProvider.get());
    DisplayAdController_MembersInjector.injectAnaBidManager(instance, anaBidManagerProvider.get());
    DisplayAdController_MembersInjector.injectGson(instance, gsonProvider.get());
    FullScreenDisplayAdController_MembersInjector.injectRandom(instance, randomProvider.get());
    FullScreenDisplayAdController_MembersInjector.injectHandler(instance, handlerProvider.get());
    // Only these two fields are set through this class's own static methods; everything before
    // them is delegated.
    injectInterstitialLoader(instance, interstitialLoaderProvider.get());
    injectAnaInterstitialCache(instance, anaInterstitialCacheProvider.get());
  }

  public static void injectInterstitialLoader(BrireNoInterstitialController instance,
      InterstitialLoader interstitialLoader) {
    // Direct assignment with no null check, so a null loader is stored as given and any earlier
    // loader is replaced.
    instance.interstitialLoader = interstitialLoader;
  }

  public static void injectAnaInterstitialCache(BrireNoInterstitialController instance,
      AnaInterstitialCache anaInterstitialCache) {
    // Same rule for the cache: the provider's value is stored unchanged and replaces any earlier
    // cache.
    instance.anaInterstitialCache = anaInterstitialCache;
  }
}
