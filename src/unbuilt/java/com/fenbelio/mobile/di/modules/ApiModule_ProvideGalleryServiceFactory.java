package com.fenbelio.mobile.di.modules;

import F6.b_2;
import F6.c;

import ac.a_2;

import com.fenbelio.mobile.common.http.GalleryService;

/**
 * isMockModeProvider is read on every get(). Each GalleryService is therefore built for the
 * mock-mode value current at that call.
 */
public final class ApiModule_ProvideGalleryServiceFactory implements c<GalleryService> {
  private final ApiModule module;

  private final a_2<Boolean> isMockModeProvider;

  public ApiModule_ProvideGalleryServiceFactory(ApiModule module,
      a_2<Boolean> isMockModeProvider) {
    this.module = module;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public GalleryService get() {
    return provideGalleryService(module, isMockModeProvider.get());
  }

  public static ApiModule_ProvideGalleryServiceFactory create(ApiModule module,
      a_2<Boolean> isMockModeProvider) {
    return new ApiModule_ProvideGalleryServiceFactory(module, isMockModeProvider);
  }

  public static GalleryService provideGalleryService(ApiModule instance, boolean isMockMode) {
    return b_2.d(instance.provideGalleryService(isMockMode));
  }
}
