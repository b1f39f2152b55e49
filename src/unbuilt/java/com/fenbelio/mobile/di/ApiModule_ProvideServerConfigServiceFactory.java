package com.fenbelio.mobile.di;

import b.a.a_2;

import com.fenbelio.mobile.http.ServerConfigService;

public final class ApiModule_ProvideServerConfigServiceFactory implements a_2<ServerConfigService> {
  private final ApiModule module;

  private final c.a.a_2<Boolean> isMockModeProvider;

  public ApiModule_ProvideServerConfigServiceFactory(
      ApiModule module, c.a.a_2<Boolean> isMockModeProvider) {
    assert module != null;
    this.module = module;
    assert isMockModeProvider != null;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public ServerConfigService get() {
    // The Boolean from isMockModeProvider is unboxed for the call. A null from that provider
    // throws NullPointerException before the module runs.
    ServerConfigService result =
        module.provideServerConfigService(isMockModeProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a_2<ServerConfigService> create(
      ApiModule module, c.a.a_2<Boolean> isMockModeProvider) {
    return new ApiModule_ProvideServerConfigServiceFactory(module, isMockModeProvider);
  }
}
