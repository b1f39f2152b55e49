/*
 * Supplies the application object to the object graph: each get call asks the module's provider
 * method again and throws instead of returning null, so anything built from this factory never
 * receives a null application.
 */
package com.fenbelio.mobile;

import dagger.internal.Factory;

/**
 * Wraps AppModule.provideApplication as a Factory, for DaggerAppComponent.
 */
public final class AppModule_ProvideApplicationFactory implements Factory<ImgurApplication> {

    private final AppModule module;

    public AppModule_ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ImgurApplication get() {
        ImgurApplication app = module.provideApplication();
        if (app == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return app;
    }

    /**
     * Each call makes a new factory around the same module instance.
     */
    public static Factory<ImgurApplication> create(AppModule module) {
        return new AppModule_ProvideApplicationFactory(module);
    }
}
