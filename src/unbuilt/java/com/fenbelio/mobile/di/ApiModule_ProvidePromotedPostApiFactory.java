package com.fenbelio.mobile.di;

import b.a.a_2;

import com.fenbelio.mobile.ads.PromotedPostApi;

public final class ApiModule_ProvidePromotedPostApiFactory implements a_2<PromotedPostApi> {
  private final ApiModule module;

  private final c.a.a_2<Boolean> isMockModeProvider;

  public ApiModule_ProvidePromotedPostApiFactory(
      ApiModule module, c.a.a_2<Boolean> isMockModeProvider) {
    assert module != null;
    this.module = module;
    assert isMockModeProvider != null;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public PromotedPostApi get() {
    // The Boolean from isMockModeProvider is unboxed for the call. A null from that provider
    // throws NullPointerException before the module runs.
    PromotedPostApi result =
        module.providePromotedPostApi(isMockModeProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a_2<PromotedPostApi> create(
      ApiModule module, c.a.a_2<Boolean> isMockModeProvider) {
    return new ApiModule_ProvidePromotedPostApiFactory(module, isMockModeProvider);
  }
}
