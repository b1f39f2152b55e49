/*
 * Supplies LoginRegApi instances to the Dagger container by delegating to
 * ApiModule.provideLoginRegApi().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.LoginRegApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ApiModule.provideLoginRegApi().
 */
public final class ApiModule_ProvideLoginRegApiFactory implements Factory<LoginRegApi> {
  private final ApiModule module;

  public ApiModule_ProvideLoginRegApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LoginRegApi get() {
    // This factory keeps no result, so each get() calls the module method again.
    return provideLoginRegApi(module);
  }

  public static ApiModule_ProvideLoginRegApiFactory create(ApiModule module) {
    return new ApiModule_ProvideLoginRegApiFactory(module);
  }

  public static LoginRegApi provideLoginRegApi(ApiModule instance) {
    // A null return from the module throws a NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRegApi());
  }
}
