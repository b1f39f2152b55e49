package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitial;

/**
 * Supplies the AnaInterstitial from InterstitialModule.
 */
public final class InterstitialModule_ProvideAnaInterstitial$media_lab_ads_releaseFactory implements c {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAnaInterstitial$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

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
   * a factory instance. The runtime cast rejects any other type.
   */
  public static AnaInterstitial provideAnaInterstitial$media_lab_ads_release(
      InterstitialModule module) {
    return (AnaInterstitial) b_2.d(module.provideAnaInterstitial$media_lab_ads_release());
  }
}
