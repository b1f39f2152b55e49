/*
 * Supplies ImgurApi instances to the Dagger container by delegating to
 * ApiModule.provideImgurApi().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.ImgurApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ApiModule.provideImgurApi().
 */
public final class ApiModule_ProvideImgurApiFactory implements Factory<ImgurApi> {
  private final ApiModule module;

  public ApiModule_ProvideImgurApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ImgurApi get() {
    // This factory stores no instance, so every get() calls the module once more.
    return provideImgurApi(module);
  }

  public static ApiModule_ProvideImgurApiFactory create(ApiModule module) {
    return new ApiModule_ProvideImgurApiFactory(module);
  }

  public static ImgurApi provideImgurApi(ApiModule instance) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideImgurApi());
  }
}
