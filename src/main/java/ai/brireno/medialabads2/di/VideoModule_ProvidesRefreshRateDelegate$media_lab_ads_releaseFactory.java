/*
 * Supplies the RefreshRateDelegate from VideoModule by calling its argument-free provides method
 * on each get(). A null result becomes a NullPointerException.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate;

public final class VideoModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory implements Factory {
  /**
   * This is the only dependency, stored without a null check, so a null module fails on the first
   * get().
   */
  public final VideoModule module;

  public VideoModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public RefreshRateDelegate get() {
    // No delegate is cached here, so each call returns whatever the module gives at that moment.
    return providesRefreshRateDelegate$media_lab_ads_release(module);
  }

  public static VideoModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory create(
      VideoModule module) {
    return new VideoModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form of get(). The module's result goes through Preconditions.checkNotNullFromProvides.
   */
  public static RefreshRateDelegate providesRefreshRateDelegate$media_lab_ads_release(
      VideoModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesRefreshRateDelegate$media_lab_ads_release());
  }
}
