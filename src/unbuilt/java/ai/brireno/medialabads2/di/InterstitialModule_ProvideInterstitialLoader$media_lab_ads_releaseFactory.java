package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.interstitials.internal.InterstitialLoader;

/**
 * Supplies the InterstitialLoader from InterstitialModule. get() holds nothing between calls, so
 * whether two callers share one loader depends entirely on what the module returns.
 */
public final class InterstitialModule_ProvideInterstitialLoader$media_lab_ads_releaseFactory implements c {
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

  public static InterstitialLoader provideInterstitialLoader$media_lab_ads_release(
      InterstitialModule module) {
    return (InterstitialLoader) b_2.d(module.provideInterstitialLoader$media_lab_ads_release());
  }
}
