/*
 * Supplies GalleryService by reading a Boolean from isMockModeProvider on every get() and passing
 * it to ApiModule.provideGalleryService. The module does not read that flag and always builds
 * against EndpointConfig's API URI.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import com.fenbelio.mobile.http.GalleryService;

public final class ApiModule_ProvideGalleryServiceFactory implements Factory<GalleryService> {
  private final ApiModule module;

  private final javax.inject.Provider<Boolean> isMockModeProvider;

  public ApiModule_ProvideGalleryServiceFactory(
      ApiModule module, javax.inject.Provider<Boolean> isMockModeProvider) {
    assert module != null;
    this.module = module;
    assert isMockModeProvider != null;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public GalleryService get() {
    // The Boolean is unboxed for the primitive parameter, so a provider that yields null throws
    // NullPointerException before the module runs.
    GalleryService result =
        module.provideGalleryService(isMockModeProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<GalleryService> create(
      ApiModule module, javax.inject.Provider<Boolean> isMockModeProvider) {
    return new ApiModule_ProvideGalleryServiceFactory(module, isMockModeProvider);
  }
}
