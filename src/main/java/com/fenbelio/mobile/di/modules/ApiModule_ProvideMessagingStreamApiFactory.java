/*
 * Dagger factory for MessagingStreamApi. Each get takes the current mock-mode flag from its
 * provider and hands it to the module's provideMessagingStreamApi, and checkNotNullFromProvides
 * rejects a null result.
 */
package com.fenbelio.mobile.di.modules;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import com.fenbelio.mobile.common.http.MessagingStreamApi;

public final class ApiModule_ProvideMessagingStreamApiFactory implements Factory<MessagingStreamApi> {
  private final ApiModule module;

  private final Provider<Boolean> isMockModeProvider;

  public ApiModule_ProvideMessagingStreamApiFactory(ApiModule module,
      Provider<Boolean> isMockModeProvider) {
    this.module = module;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public MessagingStreamApi get() {
    // isMockModeProvider.get() runs on each call, so the flag is not cached between calls.
    return provideMessagingStreamApi(module, isMockModeProvider.get());
  }

  public static ApiModule_ProvideMessagingStreamApiFactory create(ApiModule module,
      Provider<Boolean> isMockModeProvider) {
    return new ApiModule_ProvideMessagingStreamApiFactory(module, isMockModeProvider);
  }

  /**
   * Usable without a factory instance when the flag is already known.
   */
  public static MessagingStreamApi provideMessagingStreamApi(ApiModule instance,
      boolean isMockMode) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessagingStreamApi(isMockMode));
  }
}
