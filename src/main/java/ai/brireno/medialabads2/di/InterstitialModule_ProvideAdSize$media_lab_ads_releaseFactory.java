/*
 * Exposes InterstitialModule's AdSize both as a Factory instance and as a static call, so code
 * holding only the module can still obtain it.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.data.AdSize;

public final class InterstitialModule_ProvideAdSize$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAdSize$media_lab_ads_releaseFactory(InterstitialModule module) {
    this.module = module;
  }

  @Override
  public AdSize get() {
    return provideAdSize$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAdSize$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAdSize$media_lab_ads_releaseFactory(module);
  }

  /**
   * Each call asks the module afresh; a null AdSize from the module ends in NullPointerException
   * rather than being returned.
   */
  public static AdSize provideAdSize$media_lab_ads_release(InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAdSize$media_lab_ads_release());
  }
}
