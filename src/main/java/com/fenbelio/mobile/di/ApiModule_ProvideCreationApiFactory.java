/*
 * Supplies CreationApi to the dependency graph by passing every get() to
 * ApiModule.provideCreationApi, which builds a Retrofit interface against EndpointConfig's API
 * URI. Nothing is cached here, and a null result becomes an exception instead of reaching
 * dependents.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import com.fenbelio.mobile.http.CreationApi;

public final class ApiModule_ProvideCreationApiFactory implements Factory<CreationApi> {
  private final ApiModule module;

  public ApiModule_ProvideCreationApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CreationApi get() {
    CreationApi result = module.provideCreationApi();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CreationApi> create(ApiModule module) {
    return new ApiModule_ProvideCreationApiFactory(module);
  }
}
