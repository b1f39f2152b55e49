/*
 * Supplies the AdUnit from InterstitialModule, and every get() delegates to the static method so
 * the null check lives in one place.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.data.AdUnit;

public final class InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory(InterstitialModule module) {
    this.module = module;
  }

  @Override
  public AdUnit get() {
    return provideAdUnit$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAdUnit$media_lab_ads_releaseFactory(module);
  }

  /**
   * No result is stored here, so whether repeated calls share one AdUnit depends on the module; a
   * null AdUnit throws NullPointerException.
   */
  public static AdUnit provideAdUnit$media_lab_ads_release(InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAdUnit$media_lab_ads_release());
  }
}
