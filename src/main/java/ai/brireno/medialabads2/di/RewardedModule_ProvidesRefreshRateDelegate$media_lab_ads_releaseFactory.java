/*
 * Supplies a RefreshRateDelegate from RewardedModule with no other inputs; each get() calls the
 * module once and passes the result through a null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate;

public final class RewardedModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory implements Factory {
  public final RewardedModule module;

  public RewardedModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(
      RewardedModule module) {
    this.module = module;
  }

  @Override
  public RefreshRateDelegate get() {
    return providesRefreshRateDelegate$media_lab_ads_release(module);
  }

  public static RewardedModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory create(
      RewardedModule module) {
    return new RewardedModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static, so a caller holding a RewardedModule can get the delegate without a factory object;
   * the result matches get() on a factory built over that module.
   */
  public static RefreshRateDelegate providesRefreshRateDelegate$media_lab_ads_release(
      RewardedModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesRefreshRateDelegate$media_lab_ads_release());
  }
}
