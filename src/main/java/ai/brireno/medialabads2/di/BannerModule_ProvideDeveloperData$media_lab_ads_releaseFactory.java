package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData;

/**
 * Dependency provider factory for the banner developer data.
 */
public final class BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory implements Provider {

  /**
   * Every get() goes back to this module; this class keeps no developer data between calls.
   */
  public final BannerModule module;

  public BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public BrireNoAdViewDeveloperData get() {
    return provideDeveloperData$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideDeveloperData$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner developer data from the module.
   */
  public static BrireNoAdViewDeveloperData provideDeveloperData$media_lab_ads_release(
      BannerModule instance) {
    // A null instance throws NullPointerException here; the module's developer data goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideDeveloperData$media_lab_ads_release());
  }
}
