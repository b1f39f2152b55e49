package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.reward.internal.RewardedLoader;

public final class RewardedModule_ProvideRewardedLoader$media_lab_ads_releaseFactory implements c {
  public final RewardedModule module;

  public RewardedModule_ProvideRewardedLoader$media_lab_ads_releaseFactory(
      RewardedModule module) {
    this.module = module;
  }

  @Override
  public RewardedLoader get() {
    return provideRewardedLoader$media_lab_ads_release(module);
  }

  public static RewardedModule_ProvideRewardedLoader$media_lab_ads_releaseFactory create(
      RewardedModule module) {
    return new RewardedModule_ProvideRewardedLoader$media_lab_ads_releaseFactory(module);
  }

  public static RewardedLoader provideRewardedLoader$media_lab_ads_release(
      RewardedModule module) {
    // The cast throws ClassCastException if b_2.d returns something other than a RewardedLoader;
    // the module method runs on every call, and nothing is cached here.
    return (RewardedLoader) b_2.d(module.provideRewardedLoader$media_lab_ads_release());
  }
}
