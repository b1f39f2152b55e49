/*
 * Provides the AnaWebViewFactory held by InterstitialModule via get() or the static method, both
 * of which reach the module and reject null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaWebViewFactory;

public final class InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  /**
   * Delegates so the null check is not duplicated.
   */
  @Override
  public AnaWebViewFactory get() {
    return provideAnaWebViewFactory$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory(module);
  }

  /**
   * Needs no factory instance; throws NullPointerException if the module gives null.
   */
  public static AnaWebViewFactory provideAnaWebViewFactory$media_lab_ads_release(
      InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAnaWebViewFactory$media_lab_ads_release());
  }
}
