/*
 * Wraps BannerModule's TargetingDelegate provider method so callers can reach it either through a
 * Provider instance or through a static call, with both paths ending in the same null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.TargetingDelegate;

/**
 * Hands out a TargetingDelegate through the Provider interface. Every get() goes back to BannerModule,
 * since this class stores no result.
 */
public final class BannerModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory implements Provider {
  public final BannerModule module;

  public BannerModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public TargetingDelegate get() {
    return providesTargetingDelegate$media_lab_ads_release(module);
  }

  public static BannerModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory create(BannerModule module) {
    return new BannerModule_ProvidesTargetingDelegate$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static path shared by get(); checkNotNullFromProvides throws a NullPointerException if the
   * module returns null, so callers never receive null.
   */
  public static TargetingDelegate providesTargetingDelegate$media_lab_ads_release(BannerModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesTargetingDelegate$media_lab_ads_release());
  }
}
