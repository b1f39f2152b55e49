package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.OmHelper;

public final class RewardedModule_ProvideOmHelper$media_lab_ads_releaseFactory implements c {
  public final RewardedModule module;

  public final c analyticsProvider;

  public RewardedModule_ProvideOmHelper$media_lab_ads_releaseFactory(RewardedModule module,
      c analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OmHelper get() {
    // The Analytics provider is read on each call, so OmHelper receives whatever that provider
    // returns at that moment; a value that is not an Analytics fails the cast.
    return provideOmHelper$media_lab_ads_release(module, (Analytics) analyticsProvider.get());
  }

  public static RewardedModule_ProvideOmHelper$media_lab_ads_releaseFactory create(
      RewardedModule module, c analyticsProvider) {
    return new RewardedModule_ProvideOmHelper$media_lab_ads_releaseFactory(module, analyticsProvider);
  }

  public static OmHelper provideOmHelper$media_lab_ads_release(RewardedModule module,
      Analytics analytics) {
    return (OmHelper) b_2.d(module.provideOmHelper$media_lab_ads_release(analytics));
  }
}
