/*
 * Produces AdUnitAnalytics from InterstitialModule, which needs an AdUnitAnalyticsDelegate
 * supplied by another provider. Each get() first fetches a delegate, then passes it to the static
 * method, which asks the module and refuses a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.analytics.AdUnitAnalytics;
import ai.brireno.medialabads2.analytics.AdUnitAnalyticsDelegate;

public final class InterstitialModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  /**
   * Held as a raw Provider and asked on every get(); its value is cast to AdUnitAnalyticsDelegate.
   */
  public final Provider delegateProvider;

  public InterstitialModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory(
      InterstitialModule module, Provider delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AdUnitAnalytics get() {
    return provideAdUnitAnalytics$media_lab_ads_release(module, (AdUnitAnalyticsDelegate) delegateProvider.get());
  }

  public static InterstitialModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory create(
      InterstitialModule module, Provider delegateProvider) {
    return new InterstitialModule_ProvideAdUnitAnalytics$media_lab_ads_releaseFactory(module, delegateProvider);
  }

  /**
   * Callers that already hold a delegate can use this directly and skip the delegate provider.
   */
  public static AdUnitAnalytics provideAdUnitAnalytics$media_lab_ads_release(
      InterstitialModule module, AdUnitAnalyticsDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(module.provideAdUnitAnalytics$media_lab_ads_release(delegate));
  }
}
