/*
 * Supplies the RewardedAdProvider from RewardedModule to the Dagger graph, through either the
 * instance get() or the static helper, which a caller holding a module can use without building a
 * factory.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.reward.internal.adserver.applovin.RewardedAdProvider;

/**
 * Holds only the module, so get() takes no other inputs; each call runs the module again.
 */
public final class RewardedModule_ProvideRewardedAdProvider$media_lab_ads_releaseFactory implements Factory {
  public final RewardedModule module;

  public RewardedModule_ProvideRewardedAdProvider$media_lab_ads_releaseFactory(
      RewardedModule module) {
    this.module = module;
  }

  @Override
  public RewardedAdProvider get() {
    return provideRewardedAdProvider$media_lab_ads_release(module);
  }

  public static RewardedModule_ProvideRewardedAdProvider$media_lab_ads_releaseFactory create(
      RewardedModule module) {
    return new RewardedModule_ProvideRewardedAdProvider$media_lab_ads_releaseFactory(module);
  }

  public static RewardedAdProvider provideRewardedAdProvider$media_lab_ads_release(
      RewardedModule module) {
    // A null from the module is rejected with NullPointerException, so get() never hands null to
    // an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideRewardedAdProvider$media_lab_ads_release());
  }
}
