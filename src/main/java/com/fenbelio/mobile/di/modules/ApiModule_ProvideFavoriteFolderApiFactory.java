/*
 * Supplies a FavoriteFolderApi to the Dagger container. Each get() reads the current mock-mode
 * flag from its provider and passes it to ApiModule.provideFavoriteFolderApi.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.FavoriteFolderApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of ApiModule.provideFavoriteFolderApi(isFFMockMode).
 */
public final class ApiModule_ProvideFavoriteFolderApiFactory implements Factory<FavoriteFolderApi> {
  private final ApiModule module;

  private final Provider<Boolean> isFFMockModeProvider;

  public ApiModule_ProvideFavoriteFolderApiFactory(ApiModule module, Provider<Boolean> isFFMockModeProvider) {
    this.module = module;
    this.isFFMockModeProvider = isFFMockModeProvider;
  }

  @Override
  public FavoriteFolderApi get() {
    // The flag is read on every call, not at construction. The Boolean is unboxed for the
    // primitive parameter, so a null from the provider throws a NullPointerException here.
    return provideFavoriteFolderApi(module, isFFMockModeProvider.get());
  }

  public static ApiModule_ProvideFavoriteFolderApiFactory create(ApiModule module,
      Provider<Boolean> isFFMockModeProvider) {
    return new ApiModule_ProvideFavoriteFolderApiFactory(module, isFFMockModeProvider);
  }

  public static FavoriteFolderApi provideFavoriteFolderApi(ApiModule instance, boolean isFFMockMode) {
    // A null result from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteFolderApi(isFFMockMode));
  }
}
