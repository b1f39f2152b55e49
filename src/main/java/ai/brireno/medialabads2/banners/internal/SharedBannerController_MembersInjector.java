/*
 * Fills an existing SharedBannerController with five dependencies. Four of them are resolved
 * during injection by calling get. The BrireNoAdView binding instead arrives as a provider, so the
 * controller can ask it for instances later, once or many times, rather than holding a single one
 * from the start.
 */
package ai.brireno.medialabads2.banners.internal;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.di.SdkBannerScope;
import ai.brireno.medialabads2.util.MLLogger;
import ai.brireno.medialabads2.util.Util;

/**
 * Injects five fields. Four receive values, but brireNoAdViewProvider receives the provider
 * object itself.
 */
public final class SharedBannerController_MembersInjector implements MembersInjector<SharedBannerController> {
  public final Provider<Util> utilProvider;

  /**
   * A raw Provider with no type argument, so nothing here checks what it yields; this class never
   * calls it, only passes it on.
   */
  public final Provider brireNoAdViewProviderProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<MLLogger> loggerProvider;

  public final Provider<AdaptiveHeightProvider> adaptiveHeightProviderProvider;

  public SharedBannerController_MembersInjector(Provider<Util> utilProvider,
      Provider brireNoAdViewProviderProvider,
      Provider<Analytics> analyticsProvider, Provider<MLLogger> loggerProvider,
      Provider<AdaptiveHeightProvider> adaptiveHeightProviderProvider) {
    this.utilProvider = utilProvider;
    this.brireNoAdViewProviderProvider = brireNoAdViewProviderProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.adaptiveHeightProviderProvider = adaptiveHeightProviderProvider;
  }

  public static MembersInjector<SharedBannerController> create(Provider<Util> utilProvider,
      Provider brireNoAdViewProviderProvider,
      Provider<Analytics> analyticsProvider, Provider<MLLogger> loggerProvider,
      Provider<AdaptiveHeightProvider> adaptiveHeightProviderProvider) {
    return new SharedBannerController_MembersInjector(utilProvider, brireNoAdViewProviderProvider, analyticsProvider, loggerProvider, adaptiveHeightProviderProvider);
  }

  @Override
  public void injectMembers(SharedBannerController instance) {
    injectUtil(instance, utilProvider.get());
    // No get call here: the provider is passed through unchanged, so this binding produces nothing
    // during injection, and each later get on the controller's field reaches this same provider
    // object.
    injectBrireNoAdViewProvider(instance, brireNoAdViewProviderProvider);
    injectAnalytics(instance, analyticsProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectAdaptiveHeightProvider(instance, adaptiveHeightProviderProvider.get());
  }

  public static void injectUtil(SharedBannerController instance, Util util) {
    instance.util = util;
  }

  /**
   * The parameter is typed javax.inject.Provider, and the dagger.internal.Provider field is passed
   * to it, so the controller's field must be declared as javax.inject.Provider or a supertype for
   * the assignment to compile.
   */
  public static void injectBrireNoAdViewProvider(SharedBannerController instance,
      javax.inject.Provider brireNoAdViewProvider) {
    instance.brireNoAdViewProvider = brireNoAdViewProvider;
  }

  public static void injectAnalytics(SharedBannerController instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @SdkBannerScope
  public static void injectLogger(SharedBannerController instance, MLLogger logger) {
    instance.logger = logger;
  }

  public static void injectAdaptiveHeightProvider(SharedBannerController instance,
      AdaptiveHeightProvider adaptiveHeightProvider) {
    instance.adaptiveHeightProvider = adaptiveHeightProvider;
  }
}
