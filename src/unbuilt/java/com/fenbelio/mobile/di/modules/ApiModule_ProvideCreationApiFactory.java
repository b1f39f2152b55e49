package com.fenbelio.mobile.di.modules;

import F6.b_2;
import F6.c;

import com.fenbelio.mobile.common.http.CreationApi;

/**
 * get() calls the module again on every call; nothing is cached here.
 */
public final class ApiModule_ProvideCreationApiFactory implements c<CreationApi> {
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
   * passed through b_2.d.
   */
  public static CreationApi provideCreationApi(ApiModule instance) {
    return b_2.d(instance.provideCreationApi());
  }
}
