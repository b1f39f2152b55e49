/*
 * Supplies InterstitialModule's InterstitialLoader, with get() forwarding the stored module to the
 * static method.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.interstitials.internal.InterstitialLoader;

public final class InterstitialModule_ProvideInterstitialLoader$media_lab_ads_releaseFactory implements Factory {
  /**
   * Set once in the constructor; create() and the constructor produce the same result.
   */
  public final InterstitialModule module;

  public InterstitialModule_ProvideInterstitialLoader$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  @Override
  public InterstitialLoader get() {
    return provideInterstitialLoader$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideInterstitialLoader$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideInterstitialLoader$media_lab_ads_releaseFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so callers can use the loader without
   * their own null check.
   */
  public static InterstitialLoader provideInterstitialLoader$media_lab_ads_release(
      InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideInterstitialLoader$media_lab_ads_release());
  }
}
