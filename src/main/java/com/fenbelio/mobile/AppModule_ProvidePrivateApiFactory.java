/*
 * Adapts AppModule.providePrivateApi to a Factory, calling the module on every get with no inputs
 * and throwing NullPointerException when ImgurApis.getPrivateApi yields null, so the component
 * never hands out a null private API client.
 */
package com.fenbelio.mobile;

import com.fenbelio.mobile.common.http.ImgurPrivateApi;

import dagger.internal.Factory;

public final class AppModule_ProvidePrivateApiFactory implements Factory<ImgurPrivateApi> {

    private final AppModule module;

    public AppModule_ProvidePrivateApiFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ImgurPrivateApi get() {
        ImgurPrivateApi privateApi = module.providePrivateApi();
        if (privateApi == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return privateApi;
    }

    public static Factory<ImgurPrivateApi> create(AppModule module) {
        return new AppModule_ProvidePrivateApiFactory(module);
    }
}
