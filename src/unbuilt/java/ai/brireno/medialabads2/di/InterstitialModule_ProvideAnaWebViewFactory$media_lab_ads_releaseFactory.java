package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.ana.AnaWebViewFactory;

/**
 * Returns the module's AnaWebViewFactory itself and creates no web views. Each get() asks
 * InterstitialModule again, since nothing is cached.
 */
public final class InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory implements c {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  @Override
  public AnaWebViewFactory get() {
    return provideAnaWebViewFactory$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory(module);
  }

  public static AnaWebViewFactory provideAnaWebViewFactory$media_lab_ads_release(
      InterstitialModule module) {
    return (AnaWebViewFactory) b_2.d(module.provideAnaWebViewFactory$media_lab_ads_release());
  }
}
