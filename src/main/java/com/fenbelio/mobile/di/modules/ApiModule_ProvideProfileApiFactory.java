/*
 * Supplies ProfileApi instances to the Dagger container by delegating to
 * ApiModule.provideProfileApi().
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.ProfileApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory of ApiModule.provideProfileApi().
 */
public final class ApiModule_ProvideProfileApiFactory implements Factory<ProfileApi> {
  private final ApiModule module;

  public ApiModule_ProvideProfileApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ProfileApi get() {
    // Each get() calls the module again, because this factory holds only the module and no result.
    return provideProfileApi(module);
  }

  public static ApiModule_ProvideProfileApiFactory create(ApiModule module) {
    return new ApiModule_ProvideProfileApiFactory(module);
  }

  public static ProfileApi provideProfileApi(ApiModule instance) {
    // If the module returns null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileApi());
  }
}
