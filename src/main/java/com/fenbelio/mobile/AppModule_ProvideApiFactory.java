/*
 * Adapts AppModule.provideApi to Dagger's Factory interface, calling the module method on every
 * get and rejecting a null result with a NullPointerException, since the binding is not marked
 * nullable.
 */
package com.fenbelio.mobile;

import com.fenbelio.mobile.common.http.ImgurApi;

import dagger.internal.Factory;

public final class AppModule_ProvideApiFactory implements Factory<ImgurApi> {

    private final AppModule module;

    public AppModule_ProvideApiFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ImgurApi get() {
        ImgurApi api = module.provideApi();
        if (api == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return api;
    }

    public static Factory<ImgurApi> create(AppModule module) {
        return new AppModule_ProvideApiFactory(module);
    }
}
