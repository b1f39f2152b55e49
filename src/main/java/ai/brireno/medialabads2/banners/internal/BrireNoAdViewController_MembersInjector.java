/*
 * Fills a BrireNoAdViewController that someone else has already built, using one provider per
 * field. The constructor and create only keep the providers. injectMembers takes one value from
 * each provider in a fixed sequence and passes it to a public static setter, which writes the
 * controller field by plain assignment. The setters can also be called on their own to set a
 * single field. Because they assign fields directly, every target field on the controller must be
 * non-private and reachable from this package.
 */
package ai.brireno.medialabads2.banners.internal;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData;
import ai.brireno.medialabads2.collections.ObservableWeakSet;
import ai.brireno.medialabads2.data.AdSize;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.di.AdActivityProvider;
import ai.brireno.medialabads2.di.AdaptiveConfig;
import ai.brireno.medialabads2.di.RootActivityProvider;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

/**
 * Sets sixteen fields on a BrireNoAdViewController that already exists. Nothing is built here:
 * each value comes from the matching provider at the moment injectMembers runs.
 */
public final class BrireNoAdViewController_MembersInjector implements MembersInjector<BrireNoAdViewController> {
  /**
   * Like every provider field here, it is final and this class reads it only inside injectMembers,
   * so using different providers means building a new injector.
   */
  public final Provider<RootActivityProvider> rootActivityProvider;

  /**
   * The provider's type is AdActivityProvider, but both the provider and the controller field it
   * fills are named bannerActivityProvider.
   */
  public final Provider<AdActivityProvider> bannerActivityProvider;

  public final Provider<String> adUnitNameProvider;

  public final Provider<AdUnit> adUnitProvider;

  public final Provider<AdSize> adSizeProvider;

  public final Provider<AdViewPreloadersManager> adViewPreloadersManagerProvider;

  public final Provider<BrireNoAdUnitLog> loggerProvider;

  /**
   * The set returned by this provider is assigned as is, without copying, so the controller works
   * on that very set object.
   */
  public final Provider<ObservableWeakSet<View>> friendlyObstructionsProvider;

  /**
   * The targeting map is also stored by reference, so the controller holds the exact map instance
   * the provider returned.
   */
  public final Provider<Map<String, String>> customTargetingProvider;

  /**
   * Which looper or thread this Handler posts to is decided where it is built; the controller
   * receives it unchanged.
   */
  public final Provider<Handler> handlerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<LifecycleOwner> processLifecycleOwnerProvider;

  public final Provider<Util> utilProvider;

  public final Provider<BrireNoAdViewDeveloperData> developerDataProvider;

  public final Provider<AdaptiveConfig> adaptiveConfigProvider;

  public final Provider<RefreshRateDelegate> refreshRateDelegateProvider;

  /**
   * Stores the sixteen providers without calling any of them, so building the injector has no side
   * effects and cannot fail for want of a value; a null provider is only noticed when
   * injectMembers calls get on it.
   */
  public BrireNoAdViewController_MembersInjector(
      Provider<RootActivityProvider> rootActivityProvider,
      Provider<AdActivityProvider> bannerActivityProvider, Provider<String> adUnitNameProvider,
      Provider<AdUnit> adUnitProvider, Provider<AdSize> adSizeProvider,
      Provider<AdViewPreloadersManager> adViewPreloadersManagerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider,
      Provider<ObservableWeakSet<View>> friendlyObstructionsProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LifecycleOwner> processLifecycleOwnerProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdViewDeveloperData> developerDataProvider,
      Provider<AdaptiveConfig> adaptiveConfigProvider,
      Provider<RefreshRateDelegate> refreshRateDelegateProvider) {
    this.rootActivityProvider = rootActivityProvider;
    this.bannerActivityProvider = bannerActivityProvider;
    this.adUnitNameProvider = adUnitNameProvider;
    this.adUnitProvider = adUnitProvider;
    this.adSizeProvider = adSizeProvider;
    this.adViewPreloadersManagerProvider = adViewPreloadersManagerProvider;
    this.loggerProvider = loggerProvider;
    this.friendlyObstructionsProvider = friendlyObstructionsProvider;
    this.customTargetingProvider = customTargetingProvider;
    this.handlerProvider = handlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.processLifecycleOwnerProvider = processLifecycleOwnerProvider;
    this.utilProvider = utilProvider;
    this.developerDataProvider = developerDataProvider;
    this.adaptiveConfigProvider = adaptiveConfigProvider;
    this.refreshRateDelegateProvider = refreshRateDelegateProvider;
  }

  /**
   * Static factory that does exactly what the constructor does; its argument order matches the
   * constructor's, which is also the order in which injectMembers fills the fields.
   */
  public static MembersInjector<BrireNoAdViewController> create(
      Provider<RootActivityProvider> rootActivityProvider,
      Provider<AdActivityProvider> bannerActivityProvider, Provider<String> adUnitNameProvider,
      Provider<AdUnit> adUnitProvider, Provider<AdSize> adSizeProvider,
      Provider<AdViewPreloadersManager> adViewPreloadersManagerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider,
      Provider<ObservableWeakSet<View>> friendlyObstructionsProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LifecycleOwner> processLifecycleOwnerProvider, Provider<Util> utilProvider,
      Provider<BrireNoAdViewDeveloperData> developerDataProvider,
      Provider<AdaptiveConfig> adaptiveConfigProvider,
      Provider<RefreshRateDelegate> refreshRateDelegateProvider) {
    return new BrireNoAdViewController_MembersInjector(rootActivityProvider, bannerActivityProvider, adUnitNameProvider, adUnitProvider, adSizeProvider, adViewPreloadersManagerProvider, loggerProvider, friendlyObstructionsProvider, customTargetingProvider, handlerProvider, analyticsProvider, processLifecycleOwnerProvider, utilProvider, developerDataProvider, adaptiveConfigProvider, refreshRateDelegateProvider);
  }

  /**
   * Calls each provider once per call, in the order below. If a get throws, the fields set before
   * it stay set and the rest keep their old values, so the controller can be left half filled.
   * Calling injectMembers again replaces every field with fresh get results; whether those are the
   * same objects depends on each provider's binding.
   */
  @Override
  public void injectMembers(BrireNoAdViewController instance) {
    // The setters do not read each other, so this order only decides which fields are already set
    // when a later get throws.
    injectRootActivityProvider(instance, rootActivityProvider.get());
    injectBannerActivityProvider(instance, bannerActivityProvider.get());
    injectAdUnitName(instance, adUnitNameProvider.get());
    injectAdUnit(instance, adUnitProvider.get());
    injectAdSize(instance, adSizeProvider.get());
    injectAdViewPreloadersManager(instance, adViewPreloadersManagerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectFriendlyObstructions(instance, friendlyObstructionsProvider.get());
    injectCustomTargeting(instance, customTargetingProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectProcessLifecycleOwner(instance, processLifecycleOwnerProvider.get());
    injectUtil(instance, utilProvider.get());
    injectDeveloperData(instance, developerDataProvider.get());
    injectAdaptiveConfig(instance, adaptiveConfigProvider.get());
    injectRefreshRateDelegate(instance, refreshRateDelegateProvider.get());
  }

  /**
   * Writes one field and nothing else. null is stored as given and no other field is touched, so
   * this setter can replace a single dependency after injectMembers has run.
   */
  public static void injectRootActivityProvider(BrireNoAdViewController instance,
      RootActivityProvider rootActivityProvider) {
    instance.rootActivityProvider = rootActivityProvider;
  }

  public static void injectBannerActivityProvider(BrireNoAdViewController instance,
      AdActivityProvider bannerActivityProvider) {
    instance.bannerActivityProvider = bannerActivityProvider;
  }

  public static void injectAdUnitName(BrireNoAdViewController instance, String adUnitName) {
    instance.adUnitName = adUnitName;
  }

  public static void injectAdUnit(BrireNoAdViewController instance, AdUnit adUnit) {
    instance.adUnit = adUnit;
  }

  public static void injectAdSize(BrireNoAdViewController instance, AdSize adSize) {
    instance.adSize = adSize;
  }

  public static void injectAdViewPreloadersManager(BrireNoAdViewController instance,
      AdViewPreloadersManager adViewPreloadersManager) {
    instance.adViewPreloadersManager = adViewPreloadersManager;
  }

  public static void injectLogger(BrireNoAdViewController instance, BrireNoAdUnitLog logger) {
    instance.logger = logger;
  }

  public static void injectFriendlyObstructions(BrireNoAdViewController instance,
      ObservableWeakSet<View> friendlyObstructions) {
    instance.friendlyObstructions = friendlyObstructions;
  }

  public static void injectCustomTargeting(BrireNoAdViewController instance,
      Map<String, String> customTargeting) {
    instance.customTargeting = customTargeting;
  }

  public static void injectHandler(BrireNoAdViewController instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectAnalytics(BrireNoAdViewController instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectProcessLifecycleOwner(BrireNoAdViewController instance,
      LifecycleOwner processLifecycleOwner) {
    instance.processLifecycleOwner = processLifecycleOwner;
  }

  public static void injectUtil(BrireNoAdViewController instance, Util util) {
    instance.util = util;
  }

  public static void injectDeveloperData(BrireNoAdViewController instance,
      BrireNoAdViewDeveloperData developerData) {
    instance.developerData = developerData;
  }

  public static void injectAdaptiveConfig(BrireNoAdViewController instance,
      AdaptiveConfig adaptiveConfig) {
    instance.adaptiveConfig = adaptiveConfig;
  }

  public static void injectRefreshRateDelegate(BrireNoAdViewController instance,
      RefreshRateDelegate refreshRateDelegate) {
    instance.refreshRateDelegate = refreshRateDelegate;
  }
}
