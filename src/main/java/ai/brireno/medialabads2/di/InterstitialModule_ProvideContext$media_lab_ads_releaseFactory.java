/*
 * Supplies the Android Context from InterstitialModule, passing it through unchanged apart from a
 * non-null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import android.content.Context;

public final class InterstitialModule_ProvideContext$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideContext$media_lab_ads_releaseFactory(InterstitialModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideContext$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideContext$media_lab_ads_releaseFactory(module);
  }

  /**
   * Returns exactly the module's Context each call; a null Context throws NullPointerException, so
   * downstream code can assume one is present.
   */
  public static Context provideContext$media_lab_ads_release(InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext$media_lab_ads_release());
  }
}
