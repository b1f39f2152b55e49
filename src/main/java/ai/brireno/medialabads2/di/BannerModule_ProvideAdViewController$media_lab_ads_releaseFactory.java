package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.AdViewController;

/**
 * Dependency provider factory for the banner ad view controller.
 */
public final class BannerModule_ProvideAdViewController$media_lab_ads_releaseFactory implements Provider {

  /**
   * Every get() goes back to this module; no controller is kept in this class.
   */
  public final BannerModule module;

  public BannerModule_ProvideAdViewController$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AdViewController get() {
    return provideAdViewController$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAdViewController$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideAdViewController$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner ad view controller from the module.
   */
  public static AdViewController provideAdViewController$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException here; the module's controller goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdViewController$media_lab_ads_release());
  }
}
