package com.fenbelio.mobile.di.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.fenbelio.mobile.http.CreationApi;

/**
 * get() calls the module again on every call; nothing is cached here.
 */
public final class ApiModule_ProvideCreationApiFactory implements Factory<CreationApi> {
  private final ApiModule module;

  public ApiModule_ProvideCreationApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CreationApi get() {
    return provideCreationApi(module);
  }

  public static ApiModule_ProvideCreationApiFactory create(ApiModule module) {
    return new ApiModule_ProvideCreationApiFactory(module);
  }

  /**
   * Static entry point so callers can provide without a factory instance. The module's result is
   * passed through Preconditions.checkNotNullFromProvides.
   */
  public static CreationApi provideCreationApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreationApi());
  }
}
