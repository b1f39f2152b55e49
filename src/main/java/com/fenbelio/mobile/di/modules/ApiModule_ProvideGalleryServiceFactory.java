/*
 * Dagger factory for GalleryService. Each get reads the mock-mode flag from its provider and
 * passes it to the module's provideGalleryService, and Preconditions.checkNotNullFromProvides
 * checks that the result is not null.
 */
package com.fenbelio.mobile.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.fenbelio.mobile.di.ApiModule;
import com.fenbelio.mobile.http.GalleryService;

public final class ApiModule_ProvideGalleryServiceFactory implements Factory<GalleryService> {
  private final ApiModule module;

  private final Provider<Boolean> isMockModeProvider;

  public ApiModule_ProvideGalleryServiceFactory(ApiModule module,
      Provider<Boolean> isMockModeProvider) {
    this.module = module;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public GalleryService get() {
    // The flag is read on every call instead of once at construction, so a later get sees the
    // provider's current value.
    return provideGalleryService(module, isMockModeProvider.get());
  }

  public static ApiModule_ProvideGalleryServiceFactory create(ApiModule module,
      Provider<Boolean> isMockModeProvider) {
    return new ApiModule_ProvideGalleryServiceFactory(module, isMockModeProvider);
  }

  /**
   * Static path for callers that already have the module and the flag and need no factory
   * instance.
   */
  public static GalleryService provideGalleryService(ApiModule instance, boolean isMockMode) {
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryService(isMockMode));
  }
}
