package com.fenbelio.mobile.di;

import b.a.a_2;

import com.fenbelio.mobile.http.GalleryService;

public final class ApiModule_ProvideGalleryServiceFactory implements a_2<GalleryService> {
  private final ApiModule module;

  private final c.a.a_2<Boolean> isMockModeProvider;

  public ApiModule_ProvideGalleryServiceFactory(
      ApiModule module, c.a.a_2<Boolean> isMockModeProvider) {
    assert module != null;
    this.module = module;
    assert isMockModeProvider != null;
    this.isMockModeProvider = isMockModeProvider;
  }

  @Override
  public GalleryService get() {
    // The Boolean from isMockModeProvider is unboxed for the call. A null from that provider
    // throws NullPointerException before the module runs.
    GalleryService result =
        module.provideGalleryService(isMockModeProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a_2<GalleryService> create(
      ApiModule module, c.a.a_2<Boolean> isMockModeProvider) {
    return new ApiModule_ProvideGalleryServiceFactory(module, isMockModeProvider);
  }
}
