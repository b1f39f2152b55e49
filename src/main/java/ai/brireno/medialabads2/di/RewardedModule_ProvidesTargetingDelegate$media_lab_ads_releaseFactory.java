/*
 * Supplies a TargetingDelegate from RewardedModule; the factory stores only the module, and get()
 * routes through the static helper so both entry points behave the same.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.TargetingDelegate;

public final class RewardedModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory implements Factory {
  /**
   * Public and final; a factory can be built over a null module, and that only fails when get()
   * dereferences it.
   */
  public final RewardedModule module;

  public RewardedModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory(
      RewardedModule module) {
    this.module = module;
  }

  @Override
  public TargetingDelegate get() {
    // Each call repeats the module call, and no value is held between calls.
    return providesTargetingDelegate$media_lab_ads_release(module);
  }

  public static RewardedModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory create(
      RewardedModule module) {
    return new RewardedModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory(module);
  }

  public static TargetingDelegate providesTargetingDelegate$media_lab_ads_release(
      RewardedModule module) {
    // Whether the same TargetingDelegate comes back on each call depends entirely on
    // RewardedModule; this method adds only the Preconditions.checkNotNullFromProvides step.
    return Preconditions.checkNotNullFromProvides(module.providesTargetingDelegate$media_lab_ads_release());
  }
}
