/*
 * Provides the banner ad repository by calling the module on each get() with no caching here, so
 * whether it is shared depends on the module. A null result is rejected with NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.di.modules.bannerAd.BannerAdRepo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannerAdSystemModule_ProvideBannerAdRepoFactory implements Provider<BannerAdRepo> {
  private final BannerAdSystemModule module;

  public BannerAdSystemModule_ProvideBannerAdRepoFactory(BannerAdSystemModule module) {
    this.module = module;
  }

  @Override
  public BannerAdRepo get() {
    return provideBannerAdRepo(module);
  }

  public static BannerAdSystemModule_ProvideBannerAdRepoFactory create(
      BannerAdSystemModule module) {
    return new BannerAdSystemModule_ProvideBannerAdRepoFactory(module);
  }

  public static BannerAdRepo provideBannerAdRepo(BannerAdSystemModule instance) {
    // Preconditions.checkNotNull returns the value unchanged or throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideBannerAdRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
