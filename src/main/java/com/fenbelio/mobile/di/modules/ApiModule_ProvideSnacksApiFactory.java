/*
 * Supplies the SnacksApi for dependency injection by delegating to ApiModule.provideSnacksApi.
 * get() and the static provideSnacksApi share one path, so code that holds only a module instance
 * gets the same checked value without building a factory.
 */
package com.fenbelio.mobile.di.modules;

import dagger.internal.Factory;

import com.fenbelio.mobile.common.http.hooks.SnacksApi;

import dagger.internal.Preconditions;

public final class ApiModule_ProvideSnacksApiFactory implements Factory<SnacksApi> {
  private final ApiModule module;

  public ApiModule_ProvideSnacksApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SnacksApi get() {
    return provideSnacksApi(module);
  }

  /**
   * Only wraps the module; the API is built when get() runs, not here.
   */
  public static ApiModule_ProvideSnacksApiFactory create(ApiModule module) {
    return new ApiModule_ProvideSnacksApiFactory(module);
  }

  public static SnacksApi provideSnacksApi(ApiModule instance) {
    // The result goes through Preconditions.checkNotNullFromProvides. Nothing is cached here, so
    // each get() asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideSnacksApi());
  }
}
