/*
 * Supplies a RewardedLoader by delegating to RewardedModule; create() and the constructor are
 * interchangeable ways to build the factory, and get() forwards to the static helper.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.reward.internal.RewardedLoader;

public final class RewardedModule_ProvideRewardedLoader$media_lab_ads_releaseFactory implements Factory {
  /**
   * Fixed at construction and public, so the same module instance backs every get() call.
   */
  public final RewardedModule module;

  public RewardedModule_ProvideRewardedLoader$media_lab_ads_releaseFactory(
      RewardedModule module) {
    this.module = module;
  }

  @Override
  public RewardedLoader get() {
    // Delegating here means both entry points share the same null check.
    return provideRewardedLoader$media_lab_ads_release(module);
  }

  public static RewardedModule_ProvideRewardedLoader$media_lab_ads_releaseFactory create(
      RewardedModule module) {
    return new RewardedModule_ProvideRewardedLoader$media_lab_ads_releaseFactory(module);
  }

  public static RewardedLoader provideRewardedLoader$media_lab_ads_release(
      RewardedModule module) {
    // The module method runs on every call, and nothing is cached here.
    return Preconditions.checkNotNullFromProvides(module.provideRewardedLoader$media_lab_ads_release());
  }
}
