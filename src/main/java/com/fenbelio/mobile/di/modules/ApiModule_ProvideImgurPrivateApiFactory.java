/*
 * Supplies ImgurPrivateApi instances to the Dagger container by delegating to
 * ApiModule.provideImgurPrivateApi().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.ImgurPrivateApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ApiModule.provideImgurPrivateApi().
 */
public final class ApiModule_ProvideImgurPrivateApiFactory implements Factory<ImgurPrivateApi> {
  private final ApiModule module;

  public ApiModule_ProvideImgurPrivateApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ImgurPrivateApi get() {
    // This factory does no caching. Each get() makes a fresh call to the module, and the module
    // alone decides whether the object is new.
    return provideImgurPrivateApi(module);
  }

  public static ApiModule_ProvideImgurPrivateApiFactory create(ApiModule module) {
    return new ApiModule_ProvideImgurPrivateApiFactory(module);
  }

  public static ImgurPrivateApi provideImgurPrivateApi(ApiModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideImgurPrivateApi());
  }
}
