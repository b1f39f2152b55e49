/*
 * Wraps AppModule.provideGalleryService as a Factory: each get first pulls the mock-mode flag from
 * its provider, passes it to the module, and throws NullPointerException if the module returns
 * null.
 */
package com.fenbelio.mobile;

import com.fenbelio.mobile.http.GalleryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideGalleryServiceFactory implements Factory<GalleryService> {

    private final AppModule module;

    private final Provider<Boolean> isMockModeProvider;

    public AppModule_ProvideGalleryServiceFactory(AppModule module, Provider<Boolean> isMockModeProvider) {
        assert module != null;
        this.module = module;

        assert isMockModeProvider != null;
        this.isMockModeProvider = isMockModeProvider;
    }

    @Override
    public GalleryService get() {
        GalleryService galleryService =
                 module.provideGalleryService(isMockModeProvider.get());
        if (galleryService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return galleryService;
    }

    public static Factory<GalleryService> create(AppModule module, Provider<Boolean> isMockModeProvider) {
        return new AppModule_ProvideGalleryServiceFactory(module, isMockModeProvider);
    }
}
