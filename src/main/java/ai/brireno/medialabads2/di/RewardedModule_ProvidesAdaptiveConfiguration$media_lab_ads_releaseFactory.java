/*
 * Supplies the AdaptiveConfig for the rewarded path from RewardedModule; get() and the static
 * method reach the same module call and the same null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


public final class RewardedModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory implements Factory {
  public final RewardedModule module;

  public RewardedModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory(
      RewardedModule module) {
    this.module = module;
  }

  @Override
  public AdaptiveConfig get() {
    return providesAdaptiveConfiguration$media_lab_ads_release(module);
  }

  public static RewardedModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory create(
      RewardedModule module) {
    return new RewardedModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory(module);
  }

  public static AdaptiveConfig providesAdaptiveConfiguration$media_lab_ads_release(
      RewardedModule module) {
    // checkNotNullFromProvides returns its argument unchanged when it is not null and throws
    // NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(module.providesAdaptiveConfiguration$media_lab_ads_release());
  }
}
