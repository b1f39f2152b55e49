package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate;

/**
 * Hands out a RefreshRateDelegate through the c interface. It holds only the BannerModule, so
 * every get() asks the module again and nothing is reused between calls.
 */
public final class BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory implements c {
  public final BannerModule module;

  public BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public RefreshRateDelegate get() {
    return providesRefreshRateDelegate$media_lab_ads_release(module);
  }

  public static BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory create(BannerModule module) {
    return new BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static so a caller holding a module can get the delegate without building a factory.
   */
  public static RefreshRateDelegate providesRefreshRateDelegate$media_lab_ads_release(BannerModule module) {
    return (RefreshRateDelegate) b_2.d(module.providesRefreshRateDelegate$media_lab_ads_release());
  }
}
