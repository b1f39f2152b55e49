/*
 * Provides the TargetingDelegate held by VideoModule; get() forwards to the static method, which
 * calls the module and throws NullPointerException if it returns null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.banners.internal.TargetingDelegate;

public final class VideoModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory implements Factory {
  /**
   * This is the only dependency, and the constructor stores it unchecked, so a null module fails
   * on the first get().
   */
  public final VideoModule module;

  public VideoModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public TargetingDelegate get() {
    // Each call reaches the module again, since this factory caches nothing.
    return providesTargetingDelegate$media_lab_ads_release(module);
  }

  public static VideoModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory create(
      VideoModule module) {
    return new VideoModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form for callers holding the module. The result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static TargetingDelegate providesTargetingDelegate$media_lab_ads_release(VideoModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesTargetingDelegate$media_lab_ads_release());
  }
}
