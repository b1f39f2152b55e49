/*
 * Supplies ImgurPrivateApi by forwarding each get() to ApiModule.provideImgurPrivateApi, which
 * returns ImgurApis.getPrivateApi(). The module reference is fixed at construction, and a null
 * result raises NullPointerException rather than reaching injected fields.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import com.fenbelio.mobile.common.http.ImgurPrivateApi;

public final class ApiModule_ProvideImgurPrivateApiFactory implements Factory<ImgurPrivateApi> {
  private final ApiModule module;

  public ApiModule_ProvideImgurPrivateApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImgurPrivateApi get() {
    ImgurPrivateApi result = module.provideImgurPrivateApi();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ImgurPrivateApi> create(ApiModule module) {
    return new ApiModule_ProvideImgurPrivateApiFactory(module);
  }
}
