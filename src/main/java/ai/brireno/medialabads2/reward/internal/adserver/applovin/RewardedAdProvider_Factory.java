/*
 * Builds a RewardedAdProvider from an AdUnit and a RootActivityProvider. Each get asks both
 * providers and calls the constructor, so every call returns a new object. Any reuse of one
 * instance would have to come from whatever wraps this factory.
 */
package ai.brireno.medialabads2.reward.internal.adserver.applovin;

import dagger.internal.Provider;


import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.di.RootActivityProvider;

public final class RewardedAdProvider_Factory implements Provider<RewardedAdProvider> {
  public final Provider<AdUnit> adUnitProvider;

  public final Provider<RootActivityProvider> rootActivityProvider;

  public RewardedAdProvider_Factory(Provider<AdUnit> adUnitProvider,
      Provider<RootActivityProvider> rootActivityProvider) {
    this.adUnitProvider = adUnitProvider;
    this.rootActivityProvider = rootActivityProvider;
  }

  @Override
  public RewardedAdProvider get() {
    return newInstance(adUnitProvider.get(), rootActivityProvider.get());
  }

  public static RewardedAdProvider_Factory create(Provider<AdUnit> adUnitProvider,
      Provider<RootActivityProvider> rootActivityProvider) {
    return new RewardedAdProvider_Factory(adUnitProvider, rootActivityProvider);
  }

  /**
   * Lets callers build an instance directly from values, skipping providers. get routes through
   * it, so both paths use the same constructor call.
   */
  public static RewardedAdProvider newInstance(AdUnit adUnit,
      RootActivityProvider rootActivityProvider) {
    return new RewardedAdProvider(adUnit, rootActivityProvider);
  }
}
