package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.analytics.RevenueAnalytics;

/**
 * Delegates to the module's RevenueAnalytics method. The Analytics dependency is requested from
 * its provider on every get() and is never kept here.
 */
public final class SdkModule_ProvideRevenueAnalytics$media_lab_ads_releaseFactory implements c {
  public final c analyticsProvider;

  public final SdkModule module;

  public SdkModule_ProvideRevenueAnalytics$media_lab_ads_releaseFactory(SdkModule module,
      c analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static SdkModule_ProvideRevenueAnalytics$media_lab_ads_releaseFactory create(SdkModule module, c analyticsProvider) {
    return new SdkModule_ProvideRevenueAnalytics$media_lab_ads_releaseFactory(module, analyticsProvider);
  }

  public static RevenueAnalytics provideRevenueAnalytics$media_lab_ads_release(SdkModule module, Analytics analytics) {
    return (RevenueAnalytics) b_2.d(module.provideRevenueAnalytics$media_lab_ads_release(analytics));
  }

  /**
   * If the provider returns something other than an Analytics, the cast throws ClassCastException
   * before the module is called.
   */
  @Override
  public RevenueAnalytics get() {
    return provideRevenueAnalytics$media_lab_ads_release(this.module, (Analytics) this.analyticsProvider.get());
  }
}
