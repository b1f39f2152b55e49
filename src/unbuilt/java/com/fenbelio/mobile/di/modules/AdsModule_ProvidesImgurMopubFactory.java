/*
 * Provides one ad engine instance by calling the module on each get(); no instance is kept here. A
 * null result is rejected with NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.ads.mopub.ImgurMopub;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvidesImgurMopubFactory implements Provider<ImgurMopub> {
  private final AdsModule module;

  public AdsModule_ProvidesImgurMopubFactory(AdsModule module) {
    this.module = module;
  }

  @Override
  public ImgurMopub get() {
    return providesImgurMopub(module);
  }

  public static AdsModule_ProvidesImgurMopubFactory create(AdsModule module) {
    return new AdsModule_ProvidesImgurMopubFactory(module);
  }

  public static ImgurMopub providesImgurMopub(AdsModule instance) {
    // Preconditions.checkNotNull returns the value unchanged or throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providesImgurMopub(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
