/*
 * Supplies PromotedPostApi. Each get() pulls a Boolean from isMockModeProvider and calls
 * ApiModule.providePromotedPostApi, which ignores the flag and builds a Retrofit interface on its
 * own fixed base URL rather than EndpointConfig's API URI.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api.PromotedPostApi;

public final class ApiModule_ProvidePromotedPostApiFactory implements Factory<PromotedPostApi> {
  private final ApiModule module;

  private final javax.inject.Provider<Boolean> isMockModeProvider;

  public ApiModule_ProvidePromotedPostApiFactory(
      ApiModule module, javax.inject.Provider<Boolean> isMockModeProvider) {
    assert module != null;
    this.module = module;
    assert isMockModeProvider != null;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public PromotedPostApi get() {
    // Unboxing the provider's Boolean means a null flag fails here with NullPointerException,
    // before the module is called.
    PromotedPostApi result =
        module.providePromotedPostApi(isMockModeProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PromotedPostApi> create(
      ApiModule module, javax.inject.Provider<Boolean> isMockModeProvider) {
    return new ApiModule_ProvidePromotedPostApiFactory(module, isMockModeProvider);
  }
}
