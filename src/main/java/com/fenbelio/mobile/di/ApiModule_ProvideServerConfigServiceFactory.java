/*
 * Supplies ServerConfigService by taking a Boolean from isMockModeProvider on every get() and
 * handing it to ApiModule.provideServerConfigService. The module does not read the flag and always
 * targets EndpointConfig's API URI. Nothing is cached, so each call returns whatever the module
 * builds at that moment.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import com.fenbelio.mobile.common.http.ServerConfigService;

public final class ApiModule_ProvideServerConfigServiceFactory implements Factory<ServerConfigService> {
  private final ApiModule module;

  private final javax.inject.Provider<Boolean> isMockModeProvider;

  public ApiModule_ProvideServerConfigServiceFactory(
      ApiModule module, javax.inject.Provider<Boolean> isMockModeProvider) {
    assert module != null;
    this.module = module;
    assert isMockModeProvider != null;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public ServerConfigService get() {
    // A null Boolean from the provider throws NullPointerException on unboxing, before the module
    // call.
    ServerConfigService result =
        module.provideServerConfigService(isMockModeProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ServerConfigService> create(
      ApiModule module, javax.inject.Provider<Boolean> isMockModeProvider) {
    return new ApiModule_ProvideServerConfigServiceFactory(module, isMockModeProvider);
  }
}
