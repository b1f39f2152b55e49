package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Dependency provider factory for the banner AdManager view.
 */
public final class BannerModule_ProvideAdManagerAdView$media_lab_ads_releaseFactory implements Provider {

  /**
   * Every get() reuses this module, and this class caches nothing, so repeated calls ask the
   * module again.
   */
  public final BannerModule module;

  public BannerModule_ProvideAdManagerAdView$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AdManagerAdView get() {
    return provideAdManagerAdView$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAdManagerAdView$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideAdManagerAdView$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner AdManager view from the module.
   */
  public static AdManagerAdView provideAdManagerAdView$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException here; the view passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdManagerAdView$media_lab_ads_release());
  }
}
