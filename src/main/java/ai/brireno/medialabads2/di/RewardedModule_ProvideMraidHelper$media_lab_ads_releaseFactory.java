/*
 * Supplies an MraidHelper to a Dagger graph by calling the RewardedModule instance this factory
 * holds. The get() method and the static helper share one path, and a null from the module becomes
 * a NullPointerException rather than a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.mraid.MraidHelper;

public final class RewardedModule_ProvideMraidHelper$media_lab_ads_releaseFactory implements Factory {
  /**
   * Read on every get() call, so the module decides whether the helper is shared or rebuilt.
   */
  public final RewardedModule module;

  public RewardedModule_ProvideMraidHelper$media_lab_ads_releaseFactory(RewardedModule module) {
    this.module = module;
  }

  @Override
  public MraidHelper get() {
    return provideMraidHelper$media_lab_ads_release(module);
  }

  public static RewardedModule_ProvideMraidHelper$media_lab_ads_releaseFactory create(
      RewardedModule module) {
    return new RewardedModule_ProvideMraidHelper$media_lab_ads_releaseFactory(module);
  }

  public static MraidHelper provideMraidHelper$media_lab_ads_release(RewardedModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMraidHelper$media_lab_ads_release());
  }
}
