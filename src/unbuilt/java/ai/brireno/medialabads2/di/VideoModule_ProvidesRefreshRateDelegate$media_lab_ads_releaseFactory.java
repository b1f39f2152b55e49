package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate;

/**
 * Supplies a RefreshRateDelegate from the module alone. This class stores nothing, so sharing is
 * decided by the module.
 */
public final class VideoModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory implements c {
  public final VideoModule module;

  public VideoModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public RefreshRateDelegate get() {
    return providesRefreshRateDelegate$media_lab_ads_release(module);
  }

  public static VideoModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory create(
      VideoModule module) {
    return new VideoModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form of get(). The module's result goes through b_2.d before the cast.
   */
  public static RefreshRateDelegate providesRefreshRateDelegate$media_lab_ads_release(
      VideoModule module) {
    return (RefreshRateDelegate) b_2.d(module.providesRefreshRateDelegate$media_lab_ads_release());
  }
}
