/*
 * Turns an Analytics, fetched from the stored provider on each get(), into a RevenueAnalytics
 * through SdkModule, rejecting a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.analytics.RevenueAnalytics;

public final class SdkModule_ProvideRevenueAnalytics$media_lab_ads_releaseFactory implements Provider {
  public final Provider analyticsProvider;

  public final SdkModule module;

  public SdkModule_ProvideRevenueAnalytics$media_lab_ads_releaseFactory(SdkModule module,
      Provider analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static SdkModule_ProvideRevenueAnalytics$media_lab_ads_releaseFactory create(SdkModule module, Provider analyticsProvider) {
    return new SdkModule_ProvideRevenueAnalytics$media_lab_ads_releaseFactory(module, analyticsProvider);
  }

  public static RevenueAnalytics provideRevenueAnalytics$media_lab_ads_release(SdkModule module, Analytics analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers can rely on a non-null RevenueAnalytics.
    return Preconditions.checkNotNullFromProvides(module.provideRevenueAnalytics$media_lab_ads_release(analytics));
  }

  @Override
  public RevenueAnalytics get() {
    // Nothing is cached here, so each call produces whatever the module builds for the Analytics
    // fetched at that moment.
    return provideRevenueAnalytics$media_lab_ads_release(this.module, (Analytics) this.analyticsProvider.get());
  }
}
