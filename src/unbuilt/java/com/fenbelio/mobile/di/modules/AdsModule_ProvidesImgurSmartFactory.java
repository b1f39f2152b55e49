/*
 * Provides the second ad engine instance by calling the module on each get(); no instance is kept
 * here. A null result is rejected with NullPointerException.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.ads.smart.ImgurSmart;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvidesImgurSmartFactory implements Provider<ImgurSmart> {
  private final AdsModule module;

  public AdsModule_ProvidesImgurSmartFactory(AdsModule module) {
    this.module = module;
  }

  @Override
  public ImgurSmart get() {
    return providesImgurSmart(module);
  }

  public static AdsModule_ProvidesImgurSmartFactory create(AdsModule module) {
    return new AdsModule_ProvidesImgurSmartFactory(module);
  }

  public static ImgurSmart providesImgurSmart(AdsModule instance) {
    // Preconditions.checkNotNull returns the value unchanged or throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providesImgurSmart(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
