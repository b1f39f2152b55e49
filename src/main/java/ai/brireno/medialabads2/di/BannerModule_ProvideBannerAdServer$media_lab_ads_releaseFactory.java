package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.AdLoader;

/**
 * Dependency provider factory for the banner ad loader.
 */
public final class BannerModule_ProvideBannerAdServer$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() asks this module again; no AdLoader is stored in this factory.
   */
  public final BannerModule module;

  public BannerModule_ProvideBannerAdServer$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AdLoader get() {
    return provideBannerAdServer$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideBannerAdServer$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideBannerAdServer$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner ad loader from the module.
   */
  public static AdLoader provideBannerAdServer$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException; the module's AdLoader passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerAdServer$media_lab_ads_release());
  }
}
