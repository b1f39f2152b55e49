/*
 * Supplies a SpecialEventApi by handing each get() call to the module's provideSpecialEventApi
 * method, and turns a null result into a NullPointerException so consumers never receive null;
 * create is a static shortcut for the constructor.
 */
package com.fenbelio.mobile.di.modules;

import dagger.internal.Factory;

import com.fenbelio.mobile.http.SpecialEventApi;

public final class ApiModule_ProvideSpecialEventApiFactory implements Factory<SpecialEventApi> {
  private final ApiModule module;

  public ApiModule_ProvideSpecialEventApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SpecialEventApi get() {
    SpecialEventApi provided = module.provideSpecialEventApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SpecialEventApi> create(ApiModule module) {
    return new ApiModule_ProvideSpecialEventApiFactory(module);
  }
}
