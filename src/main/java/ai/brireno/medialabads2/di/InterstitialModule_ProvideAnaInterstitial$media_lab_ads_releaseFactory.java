/*
 * Supplies the AnaInterstitial from InterstitialModule through the Factory get() method, which
 * calls the static entry point with the stored module.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitial;

public final class InterstitialModule_ProvideAnaInterstitial$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAnaInterstitial$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  /**
   * Asks the module on each call; any reuse of one interstitial across calls is up to the module.
   */
  @Override
  public AnaInterstitial get() {
    return provideAnaInterstitial$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAnaInterstitial$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAnaInterstitial$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static entry point that needs only the module, so callers can obtain the interstitial without
   * a factory instance.
   */
  public static AnaInterstitial provideAnaInterstitial$media_lab_ads_release(
      InterstitialModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // and direct callers never see null.
    return Preconditions.checkNotNullFromProvides(module.provideAnaInterstitial$media_lab_ads_release());
  }
}
