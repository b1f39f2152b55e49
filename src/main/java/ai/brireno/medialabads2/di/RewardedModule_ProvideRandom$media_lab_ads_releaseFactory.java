/*
 * Supplies a kotlin.random.Random from RewardedModule; each get() calls the module again, so
 * whether callers share one Random depends on the module.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import kotlin.random.Random;

public final class RewardedModule_ProvideRandom$media_lab_ads_releaseFactory implements Factory {
  public final RewardedModule module;

  public RewardedModule_ProvideRandom$media_lab_ads_releaseFactory(RewardedModule module) {
    this.module = module;
  }

  @Override
  public Random get() {
    return provideRandom$media_lab_ads_release(module);
  }

  public static RewardedModule_ProvideRandom$media_lab_ads_releaseFactory create(
      RewardedModule module) {
    return new RewardedModule_ProvideRandom$media_lab_ads_releaseFactory(module);
  }

  public static Random provideRandom$media_lab_ads_release(RewardedModule module) {
    // A null Random from the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideRandom$media_lab_ads_release());
  }
}
