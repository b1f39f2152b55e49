/*
 * Returns the Android Context held by VideoModule, calling the module on every get() and throwing
 * NullPointerException if it yields null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

public final class VideoModule_ProvideContext$media_lab_ads_releaseFactory implements Factory {
  /**
   * This is the sole dependency. The constructor stores it without a null check, so a null module
   * fails on the first get().
   */
  public final VideoModule module;

  public VideoModule_ProvideContext$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Nothing is cached by this factory.
    return provideContext$media_lab_ads_release(module);
  }

  public static VideoModule_ProvideContext$media_lab_ads_releaseFactory create(VideoModule module) {
    return new VideoModule_ProvideContext$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form of get(). The module's value goes through Preconditions.checkNotNullFromProvides.
   */
  public static Context provideContext$media_lab_ads_release(VideoModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext$media_lab_ads_release());
  }
}
