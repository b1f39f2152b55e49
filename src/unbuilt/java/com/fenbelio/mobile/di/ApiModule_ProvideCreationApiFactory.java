package com.fenbelio.mobile.di;

import b.a.a_2;

import com.fenbelio.mobile.http.CreationApi;

/**
 * Each get() builds a new CreationApi through the module. A null result throws
 * NullPointerException.
 */
public final class ApiModule_ProvideCreationApiFactory implements a_2<CreationApi> {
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

  public static a_2<CreationApi> create(ApiModule module) {
    return new ApiModule_ProvideCreationApiFactory(module);
  }
}
