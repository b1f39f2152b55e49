/*
 * Supplies the ad name string held by InterstitialModule, with get() and the static method both
 * going through the module each time.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


public final class InterstitialModule_ProvideAdName$media_lab_ads_releaseFactory implements Factory {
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

  /**
   * checkNotNullFromProvides throws NullPointerException if the module's name is null; any
   * non-null string is returned as is.
   */
  public static String provideAdName$media_lab_ads_release(InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAdName$media_lab_ads_release());
  }
}
