package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AdsVisibilityTracker;

/**
 * Dependency provider factory for the banner ad visibility tracker.
 */
public final class BannerModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory implements Provider {

  /**
   * Every get() goes back to this module; this class keeps no tracker between calls.
   */
  public final BannerModule module;

  public BannerModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AdsVisibilityTracker get() {
    return provideAdVisibilityTracker$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideAdVisibilityTracker$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner ad visibility tracker from the module.
   */
  public static AdsVisibilityTracker provideAdVisibilityTracker$media_lab_ads_release(
      BannerModule instance) {
    // A null instance throws NullPointerException here; the module's tracker goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAdVisibilityTracker$media_lab_ads_release());
  }
}
