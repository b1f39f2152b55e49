package com.fenbelio.mobile.di.modules;

import F6.b_2;
import F6.c;

import ac.a_2;

import com.fenbelio.mobile.common.http.MessagingStreamApi;

/**
 * isMockModeProvider is queried on each get(). Every MessagingStreamApi comes from the module
 * using the mock-mode flag read at that moment.
 */
public final class ApiModule_ProvideMessagingStreamApiFactory implements c<MessagingStreamApi> {
  private final ApiModule module;

  private final a_2<Boolean> isMockModeProvider;

  public ApiModule_ProvideMessagingStreamApiFactory(ApiModule module,
      a_2<Boolean> isMockModeProvider) {
    this.module = module;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public MessagingStreamApi get() {
    return provideMessagingStreamApi(module, isMockModeProvider.get());
  }

  public static ApiModule_ProvideMessagingStreamApiFactory create(ApiModule module,
      a_2<Boolean> isMockModeProvider) {
    return new ApiModule_ProvideMessagingStreamApiFactory(module, isMockModeProvider);
  }

  public static MessagingStreamApi provideMessagingStreamApi(ApiModule instance,
      boolean isMockMode) {
    return b_2.d(instance.provideMessagingStreamApi(isMockMode));
  }
}
