/*
 * Supplies an OmHelper by asking its Analytics provider for a value on each get() call and handing
 * that value to RewardedModule. The static helper lets callers that already hold an Analytics skip
 * the factory.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.OmHelper;

public final class RewardedModule_ProvideOmHelper$media_lab_ads_releaseFactory implements Factory {
  public final RewardedModule module;

  /**
   * This is an untyped Provider, and get() casts its value to Analytics, so a provider of another
   * type fails with ClassCastException before the module runs.
   */
  public final Provider analyticsProvider;

  public RewardedModule_ProvideOmHelper$media_lab_ads_releaseFactory(RewardedModule module,
      Provider analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OmHelper get() {
    return provideOmHelper$media_lab_ads_release(module, (Analytics) analyticsProvider.get());
  }

  public static RewardedModule_ProvideOmHelper$media_lab_ads_releaseFactory create(
      RewardedModule module, Provider analyticsProvider) {
    return new RewardedModule_ProvideOmHelper$media_lab_ads_releaseFactory(module, analyticsProvider);
  }

  public static OmHelper provideOmHelper$media_lab_ads_release(RewardedModule module,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(module.provideOmHelper$media_lab_ads_release(analytics));
  }
}
