package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.data.AdSize;

/**
 * Supplies the AdSize from InterstitialModule. Nothing is stored here, so repeated get() calls
 * reflect the module's current answer rather than a first result.
 */
public final class InterstitialModule_ProvideAdSize$media_lab_ads_releaseFactory implements c {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAdSize$media_lab_ads_releaseFactory(InterstitialModule module) {
    this.module = module;
  }

  @Override
  public AdSize get() {
    return provideAdSize$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAdSize$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAdSize$media_lab_ads_releaseFactory(module);
  }

  public static AdSize provideAdSize$media_lab_ads_release(InterstitialModule module) {
    return (AdSize) b_2.d(module.provideAdSize$media_lab_ads_release());
  }
}
