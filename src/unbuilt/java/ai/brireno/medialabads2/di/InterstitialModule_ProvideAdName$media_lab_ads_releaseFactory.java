package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

/**
 * Supplies the ad name String from InterstitialModule. Each get() asks the module again, so
 * callers see whatever the module returns at that moment.
 */
public final class InterstitialModule_ProvideAdName$media_lab_ads_releaseFactory implements c {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAdName$media_lab_ads_releaseFactory(InterstitialModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAdName$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAdName$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAdName$media_lab_ads_releaseFactory(module);
  }

  public static String provideAdName$media_lab_ads_release(InterstitialModule module) {
    return (String) b_2.d(module.provideAdName$media_lab_ads_release());
  }
}
