/*
 * Hands out the AdsVisibilityTracker that InterstitialModule provides, with no dependencies beyond
 * the module itself.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AdsVisibilityTracker;

public final class InterstitialModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory implements Factory {
  /**
   * Kept for the factory's lifetime and used on every get().
   */
  public final InterstitialModule module;

  public InterstitialModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  @Override
  public AdsVisibilityTracker get() {
    return provideAdVisibilityTracker$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory(module);
  }

  /**
   * Shared by get() and direct callers; checkNotNullFromProvides turns a null tracker from the
   * module into a NullPointerException, so every path returns non-null.
   */
  public static AdsVisibilityTracker provideAdVisibilityTracker$media_lab_ads_release(
      InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAdVisibilityTracker$media_lab_ads_release());
  }
}
