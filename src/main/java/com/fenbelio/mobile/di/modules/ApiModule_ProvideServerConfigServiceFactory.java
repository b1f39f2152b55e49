/*
 * Supplies a ServerConfigService to the Dagger container. Each get() reads the ads mock-mode flag
 * from its provider and passes it to ApiModule.provideServerConfigService.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.ServerConfigService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of ApiModule.provideServerConfigService(isAdsMockMode).
 */
public final class ApiModule_ProvideServerConfigServiceFactory implements Factory<ServerConfigService> {
  private final ApiModule module;

  private final Provider<Boolean> isAdsMockModeProvider;

  public ApiModule_ProvideServerConfigServiceFactory(ApiModule module, Provider<Boolean> isAdsMockModeProvider) {
    this.module = module;
    this.isAdsMockModeProvider = isAdsMockModeProvider;
  }

  @Override
  public ServerConfigService get() {
    // The flag is fetched on every call rather than once at construction. It is unboxed for the
    // primitive parameter, so a null Boolean from the provider throws a NullPointerException.
    return provideServerConfigService(module, isAdsMockModeProvider.get());
  }

  public static ApiModule_ProvideServerConfigServiceFactory create(ApiModule module,
      Provider<Boolean> isAdsMockModeProvider) {
    return new ApiModule_ProvideServerConfigServiceFactory(module, isAdsMockModeProvider);
  }

  public static ServerConfigService provideServerConfigService(ApiModule instance, boolean isAdsMockMode) {
    // A null service from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideServerConfigService(isAdsMockMode));
  }
}
