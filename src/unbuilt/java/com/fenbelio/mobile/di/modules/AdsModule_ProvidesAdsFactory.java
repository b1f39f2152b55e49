/*
 * Provides the Ads object by giving the module both ad engine instances. Both dependency providers
 * are resolved on every get(), before the module method runs. The static create builds the
 * factory, the static providesAds can be called directly, and a null result is rejected with
 * NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.ads.Ads;
import com.fenbelio.mobile.engine.ads.mopub.ImgurMopub;
import com.fenbelio.mobile.engine.ads.smart.ImgurSmart;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvidesAdsFactory implements Provider<Ads> {
  private final AdsModule module;

  private final Provider<ImgurMopub> imgurMopubProvider;

  private final Provider<ImgurSmart> imgurSmartProvider;

  public AdsModule_ProvidesAdsFactory(AdsModule module, Provider<ImgurMopub> imgurMopubProvider,
      Provider<ImgurSmart> imgurSmartProvider) {
    this.module = module;
    this.imgurMopubProvider = imgurMopubProvider;
    this.imgurSmartProvider = imgurSmartProvider;
  }

  @Override
  public Ads get() {
    // Both engines are fetched in this order each time, whatever the module then does with them.
    return providesAds(module, imgurMopubProvider.get(), imgurSmartProvider.get());
  }

  public static AdsModule_ProvidesAdsFactory create(AdsModule module,
      Provider<ImgurMopub> imgurMopubProvider, Provider<ImgurSmart> imgurSmartProvider) {
    return new AdsModule_ProvidesAdsFactory(module, imgurMopubProvider, imgurSmartProvider);
  }

  public static Ads providesAds(AdsModule instance, ImgurMopub imgurMopub,
      ImgurSmart imgurSmart) {
    // Preconditions.checkNotNull returns the value unchanged or throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providesAds(imgurMopub, imgurSmart), "Cannot return null from a non-@Nullable @Provides method");
  }
}
