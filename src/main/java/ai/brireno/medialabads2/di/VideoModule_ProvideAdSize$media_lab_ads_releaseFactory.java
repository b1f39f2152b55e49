/*
 * Supplies the AdSize from VideoModule; get() forwards to the static method, which calls the
 * module with no arguments and throws NullPointerException on a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.data.AdSize;

public final class VideoModule_ProvideAdSize$media_lab_ads_releaseFactory implements Factory {
  /**
   * This is the only dependency, and the constructor stores it unchecked.
   */
  public final VideoModule module;

  public VideoModule_ProvideAdSize$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public AdSize get() {
    // This factory caches nothing, so each call reaches the module.
    return provideAdSize$media_lab_ads_release(module);
  }

  public static VideoModule_ProvideAdSize$media_lab_ads_releaseFactory create(VideoModule module) {
    return new VideoModule_ProvideAdSize$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form of get(). The result goes through Preconditions.checkNotNullFromProvides.
   */
  public static AdSize provideAdSize$media_lab_ads_release(VideoModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAdSize$media_lab_ads_release());
  }
}
