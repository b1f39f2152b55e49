/*
 * Fills fifteen fields of a BrireNoRewardedController after construction. The constructor or
 * create keeps one provider per field. injectMembers asks each of them once per call, in a fixed
 * order, before handing the value to a static setter. Nothing is cached here, so whether values
 * are shared across controllers depends only on how each provider behaves.
 */
package ai.brireno.medialabads2.reward.internal;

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
import ai.brireno.medialabads2.network.ImpressionTracker;
import ai.brireno.medialabads2.storage.ShouldShowAdsUseCase;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;

import com.google.gson.Gson;

import java.util.Map;

import kotlin.random.Random;

/**
 * Injects BrireNoRewardedController. Most of its fields are set through the static setters of the
 * AdBaseController, DisplayAdController and FullScreenDisplayAdController injectors, so each field
 * keeps a single setter. Only rewardedLoader and shouldShowAdsUseCase are set by this class.
 */
public final class BrireNoRewardedController_MembersInjector implements MembersInjector<BrireNoRewardedController> {
  /**
   * Each provider field is final and public; it is read only inside injectMembers, once per
   * injected controller.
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
   * This is kotlin.random.Random, as imported above, not java.util.Random; the setter it feeds
   * must accept the Kotlin type.
   */
  public final Provider<Random> randomProvider;

  public final Provider<Handler> handlerProvider;

  /**
   * RewardedLoader is itself filled by RewardedLoader_MembersInjector; whether the loader this
   * provider returns has already been injected depends on the provider.
   */
  public final Provider<RewardedLoader> rewardedLoaderProvider;

  public final Provider<ShouldShowAdsUseCase> shouldShowAdsUseCaseProvider;

  /**
   * Every provider here has a different type argument. Passing two of them in swapped positions to
   * the constructor or create therefore fails to compile rather than wiring the wrong field.
   */
  public BrireNoRewardedController_MembersInjector(
      Provider<AdUnitAnalytics> adUnitAnalyticsProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<AdUnit> adUnitProvider,
      Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider,
      Provider<String> adUnitNameProvider, Provider<AnaBidManager> anaBidManagerProvider,
      Provider<Gson> gsonProvider, Provider<Random> randomProvider,
      Provider<Handler> handlerProvider, Provider<RewardedLoader> rewardedLoaderProvider,
      Provider<ShouldShowAdsUseCase> shouldShowAdsUseCaseProvider) {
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
    this.rewardedLoaderProvider = rewardedLoaderProvider;
    this.shouldShowAdsUseCaseProvider = shouldShowAdsUseCaseProvider;
  }

  public static MembersInjector<BrireNoRewardedController> create(
      Provider<AdUnitAnalytics> adUnitAnalyticsProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<AdUnit> adUnitProvider,
      Provider<RevenueAnalytics> revenueAnalyticsProvider,
      Provider<Map<String, String>> customTargetingProvider,
      Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<RequestCounters> requestCountersProvider,
      Provider<String> adUnitNameProvider, Provider<AnaBidManager> anaBidManagerProvider,
      Provider<Gson> gsonProvider, Provider<Random> randomProvider,
      Provider<Handler> handlerProvider, Provider<RewardedLoader> rewardedLoaderProvider,
      Provider<ShouldShowAdsUseCase> shouldShowAdsUseCaseProvider) {
    return new BrireNoRewardedController_MembersInjector(adUnitAnalyticsProvider, utilProvider, loggerProvider, adUnitProvider, revenueAnalyticsProvider, customTargetingProvider, impressionTrackerProvider, requestCountersProvider, adUnitNameProvider, anaBidManagerProvider, gsonProvider, randomProvider, handlerProvider, rewardedLoaderProvider, shouldShowAdsUseCaseProvider);
  }

  /**
   * The order is the AdBaseController setters first, then DisplayAdController, then
   * FullScreenDisplayAdController, then this class. If any get throws, the fields set before it
   * stay written and the rest are left as they were, so the controller can end up half filled.
   */
  @Override
  public void injectMembers(BrireNoRewardedController instance) {
    // The instance passed to the other injectors' setters is this controller itself, so each of
    // those setters must accept a BrireNoRewardedController.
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
    FullScreenDisplayAdController_MembersInjector.injectRandom(instance, randomProvider.get());
    // The Handler is stored as the provider returns it; which thread's looper it is tied to is
    // decided by that provider, not here.
    FullScreenDisplayAdController_MembersInjector.injectHandler(instance, handlerProvider.get());
    injectRewardedLoader(instance, rewardedLoaderProvider.get());
    injectShouldShowAdsUseCase(instance, shouldShowAdsUseCaseProvider.get());
  }

  /**
   * Writes the field directly with no check, so a null loader is stored as given. A caller can use
   * this to set a loader without building the whole injector.
   */
  public static void injectRewardedLoader(BrireNoRewardedController instance,
      RewardedLoader rewardedLoader) {
    instance.rewardedLoader = rewardedLoader;
  }

  /**
   * Same direct write as above, for the use case field. It is independent of the loader field, so
   * the two setters can be called in either order.
   */
  public static void injectShouldShowAdsUseCase(BrireNoRewardedController instance,
      ShouldShowAdsUseCase shouldShowAdsUseCase) {
    instance.shouldShowAdsUseCase = shouldShowAdsUseCase;
  }
}
