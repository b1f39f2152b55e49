package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.interstitials.internal.adserver.applovin.InterstitialAdProvider;

/**
 * Supplies the InterstitialAdProvider from InterstitialModule. This class takes no inputs beyond
 * the module, so the module alone decides how that provider is built.
 */
public final class InterstitialModule_ProvideInterstitialAdProvider$media_lab_ads_releaseFactory implements c {
  public final InterstitialModule module;

  public InterstitialModule_ProvideInterstitialAdProvider$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  @Override
  public InterstitialAdProvider get() {
    return provideInterstitialAdProvider$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideInterstitialAdProvider$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideInterstitialAdProvider$media_lab_ads_releaseFactory(module);
  }

  public static InterstitialAdProvider provideInterstitialAdProvider$media_lab_ads_release(
      InterstitialModule module) {
    return (InterstitialAdProvider) b_2.d(module.provideInterstitialAdProvider$media_lab_ads_release());
  }
}
