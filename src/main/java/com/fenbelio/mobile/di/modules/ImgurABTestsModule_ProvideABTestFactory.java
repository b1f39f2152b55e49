/*
 * Wraps ImgurABTestsModule's provider as a Factory: each get fetches the application from its
 * provider, calls the module, and throws a NullPointerException if the module returns null.
 */
package com.fenbelio.mobile.di.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;

public final class ImgurABTestsModule_ProvideABTestFactory implements Factory<ImgurABTest> {
    private final ImgurABTestsModule module;

    /**
     * Queried on every get, even though the result depends only on the module's stored device id.
     */
    private final Provider<ImgurApplication> appProvider;

    public ImgurABTestsModule_ProvideABTestFactory(ImgurABTestsModule module, Provider<ImgurApplication> appProvider) {
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public ImgurABTest get() {
        ImgurABTest provided = module.provideABTest(appProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static creator, equivalent to the constructor.
     */
    public static Factory<ImgurABTest> create(ImgurABTestsModule module, Provider<ImgurApplication> appProvider) {
        return new ImgurABTestsModule_ProvideABTestFactory(module, appProvider);
    }
}
