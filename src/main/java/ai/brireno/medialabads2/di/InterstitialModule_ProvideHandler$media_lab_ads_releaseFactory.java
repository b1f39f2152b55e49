/*
 * Supplies the Android Handler from InterstitialModule, either via get() or directly through the
 * static method with the module.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import android.os.Handler;

public final class InterstitialModule_ProvideHandler$media_lab_ads_releaseFactory implements Factory {
  public final InterstitialModule module;

  public InterstitialModule_ProvideHandler$media_lab_ads_releaseFactory(InterstitialModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler$media_lab_ads_release(module);
  }

  public static InterstitialModule_ProvideHandler$media_lab_ads_releaseFactory create(
      InterstitialModule module) {
    return new InterstitialModule_ProvideHandler$media_lab_ads_releaseFactory(module);
  }

  /**
   * No handler is stored here; each call returns whatever the module gives, and a null Handler
   * throws NullPointerException.
   */
  public static Handler provideHandler$media_lab_ads_release(InterstitialModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideHandler$media_lab_ads_release());
  }
}
