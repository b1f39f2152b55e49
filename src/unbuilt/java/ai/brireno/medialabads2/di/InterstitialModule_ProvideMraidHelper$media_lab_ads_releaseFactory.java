package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.ana.mraid.MraidHelper;

/**
 * Supplies the MraidHelper from InterstitialModule with no caching. The cast in the static method
 * throws ClassCastException if b_2.d hands back another type.
 */
public final class InterstitialModule_ProvideMraidHelper$media_lab_ads_releaseFactory implements c {
  public final InterstitialModule module;

  public InterstitialModule_ProvideMraidHelper$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  @Override
  public MraidHelper get() {
    return provideMraidHelper$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideMraidHelper$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideMraidHelper$media_lab_ads_releaseFactory(module);
  }

  public static MraidHelper provideMraidHelper$media_lab_ads_release(InterstitialModule module) {
    return (MraidHelper) b_2.d(module.provideMraidHelper$media_lab_ads_release());
  }
}
