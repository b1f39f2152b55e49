/*
 * Supplies ImgurApi by passing each get() to ApiModule.provideImgurApi, which returns
 * ImgurApis.getApi(). The factory adds only a null check, which throws instead of handing null to
 * dependents.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import com.fenbelio.mobile.common.http.ImgurApi;

public final class ApiModule_ProvideImgurApiFactory implements Factory<ImgurApi> {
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

  public static Factory<ImgurApi> create(ApiModule module) {
    return new ApiModule_ProvideImgurApiFactory(module);
  }
}
