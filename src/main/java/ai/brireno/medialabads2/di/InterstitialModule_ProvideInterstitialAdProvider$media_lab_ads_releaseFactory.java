/*
 * Supplies the InterstitialAdProvider from InterstitialModule through the Factory get() method or
 * a static call needing only the module.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.interstitials.internal.adserver.applovin.InterstitialAdProvider;

public final class InterstitialModule_ProvideInterstitialAdProvider$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideInterstitialAdProvider$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  /**
   * Routes through the static method so the non-null check is applied on this path too.
   */
  @Override
  public InterstitialAdProvider get() {
    return provideInterstitialAdProvider$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideInterstitialAdProvider$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideInterstitialAdProvider$media_lab_ads_releaseFactory(module);
  }

  /**
   * Each call asks the module again; a null provider causes NullPointerException rather than being
   * handed on.
   */
  public static InterstitialAdProvider provideInterstitialAdProvider$media_lab_ads_release(
      InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideInterstitialAdProvider$media_lab_ads_release());
  }
}
