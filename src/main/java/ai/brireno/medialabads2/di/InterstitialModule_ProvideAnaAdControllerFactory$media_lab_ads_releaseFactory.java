/*
 * Supplies the AnaAdControllerFactory taken from InterstitialModule; the object handed out is
 * itself a factory, while this class only forwards to the module.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaAdControllerFactory;

public final class InterstitialModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory(
      InterstitialModule module) {
    this.module = module;
  }

  /**
   * Calls the static method with the stored module, so both routes share one null check.
   */
  @Override
  public AnaAdControllerFactory get() {
    return provideAnaAdControllerFactory$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideAnaAdControllerFactory$media_lab_ads_releaseFactory(module);
  }

  /**
   * Throws NullPointerException if the module yields null.
   */
  public static AnaAdControllerFactory provideAnaAdControllerFactory$media_lab_ads_release(
      InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAnaAdControllerFactory$media_lab_ads_release());
  }
}
