/*
 * Forwards requests for an AnaBidManager to InterstitialModule; the instance path and the static
 * path both end in the same null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaBidManager;

public final class InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory implements Factory {
  /**
   * Only state; set once by the constructor and read by every get().
   */
  public final InterstitialModule module;

  public InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  @Override
  public AnaBidManager get() {
    return provideAnaBidManager$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(module);
  }

  /**
   * A null bid manager from the module causes NullPointerException instead of being returned.
   */
  public static AnaBidManager provideAnaBidManager$media_lab_ads_release(InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAnaBidManager$media_lab_ads_release());
  }
}
