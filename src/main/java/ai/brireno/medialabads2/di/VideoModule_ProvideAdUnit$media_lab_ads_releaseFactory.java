/*
 * Provides the AdUnit held by VideoModule: each get() calls the module's provides method and
 * passes the value through a null check that throws NullPointerException.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.data.AdUnit;

public final class VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory implements Factory {
  /**
   * Set once by the constructor or by create(), and neither of them does anything else.
   */
  public final VideoModule module;

  public VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public AdUnit get() {
    // No instance is kept here between calls, so the module decides what each call returns.
    return provideAdUnit$media_lab_ads_release(module);
  }

  public static VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory create(VideoModule module) {
    return new VideoModule_ProvideAdUnit$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form for callers holding the module. The result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AdUnit provideAdUnit$media_lab_ads_release(VideoModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAdUnit$media_lab_ads_release());
  }
}
