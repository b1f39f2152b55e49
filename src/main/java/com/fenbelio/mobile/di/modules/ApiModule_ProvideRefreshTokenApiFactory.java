/*
 * Supplies the ImgurRefreshTokenApi binding to the Dagger container. The module method is named
 * provideRefreshTokenApi, but its return type is ImgurRefreshTokenApi.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.ImgurRefreshTokenApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ApiModule.provideRefreshTokenApi().
 */
public final class ApiModule_ProvideRefreshTokenApiFactory implements Factory<ImgurRefreshTokenApi> {
  private final ApiModule module;

  public ApiModule_ProvideRefreshTokenApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ImgurRefreshTokenApi get() {
    // This factory keeps no instance, so each get() calls the module method again.
    return provideRefreshTokenApi(module);
  }

  public static ApiModule_ProvideRefreshTokenApiFactory create(ApiModule module) {
    return new ApiModule_ProvideRefreshTokenApiFactory(module);
  }

  public static ImgurRefreshTokenApi provideRefreshTokenApi(ApiModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRefreshTokenApi());
  }
}
