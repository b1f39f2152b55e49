package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.AdView;

/**
 * Dependency provider factory for the banner AdView.
 */
public final class BannerModule_ProvideAdView$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() asks this module again; the factory stores no view itself.
   */
  public final BannerModule module;

  public BannerModule_ProvideAdView$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AdView get() {
    return provideAdView$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAdView$media_lab_ads_releaseFactory create(BannerModule module) {
    return new BannerModule_ProvideAdView$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner AdView from the module.
   */
  public static AdView provideAdView$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException; the module's AdView passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdView$media_lab_ads_release());
  }
}
