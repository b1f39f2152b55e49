package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate;

/**
 * Hands out a RefreshRateDelegate through the Provider interface. It holds only the BannerModule, so
 * every get() asks the module again and nothing is reused between calls.
 */
public final class BannerModule_ProvidesRefreshRateDelegate$media_lab_ads_releaseFactory implements Provider {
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
    return Preconditions.checkNotNullFromProvides(module.providesRefreshRateDelegate$media_lab_ads_release());
  }
}
