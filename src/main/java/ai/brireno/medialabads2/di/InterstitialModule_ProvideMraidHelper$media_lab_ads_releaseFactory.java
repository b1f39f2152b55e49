/*
 * Exposes InterstitialModule's MraidHelper to callers both as a Factory object and as a static
 * method, both ending in the same null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.mraid.MraidHelper;

/**
 * Supplies the MraidHelper from InterstitialModule with no caching.
 */
public final class InterstitialModule_ProvideMraidHelper$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideMraidHelper$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static method with the stored module.
   */
  @Override
  public MraidHelper get() {
    return provideMraidHelper$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideMraidHelper$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideMraidHelper$media_lab_ads_releaseFactory(module);
  }

  /**
   * A null helper from the module throws NullPointerException; otherwise the module's result is
   * returned as is.
   */
  public static MraidHelper provideMraidHelper$media_lab_ads_release(InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMraidHelper$media_lab_ads_release());
  }
}
