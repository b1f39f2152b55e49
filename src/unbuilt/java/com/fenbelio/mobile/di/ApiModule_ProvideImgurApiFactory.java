package com.fenbelio.mobile.di;

import b.a.a_2;

import com.fenbelio.mobile.http.ImgurApi;

/**
 * Each get() asks the module, which returns ImgurApis.getApi(). A null result throws instead of
 * being injected.
 */
public final class ApiModule_ProvideImgurApiFactory implements a_2<ImgurApi> {
  private final ApiModule module;

  public ApiModule_ProvideImgurApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImgurApi get() {
    ImgurApi result = module.provideImgurApi();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a_2<ImgurApi> create(ApiModule module) {
    return new ApiModule_ProvideImgurApiFactory(module);
  }
}
