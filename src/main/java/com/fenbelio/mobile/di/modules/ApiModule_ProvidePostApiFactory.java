/*
 * Wraps ApiModule.providePostApi as a javax.inject Provider for the dependency graph. Each get()
 * call asks the module again, because this factory keeps no instance of its own.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.PostAPI;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidePostApiFactory implements Provider<PostAPI> {
  private final ApiModule module;

  public ApiModule_ProvidePostApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PostAPI get() {
    return providePostApi(module);
  }

  public static ApiModule_ProvidePostApiFactory create(ApiModule module) {
    return new ApiModule_ProvidePostApiFactory(module);
  }

  public static PostAPI providePostApi(ApiModule instance) {
    PostAPI api = instance.providePostApi();
    // If the module returns null, this throws a NullPointerException with this message, so the
    // null never reaches consumers.
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
