/*
 * Wraps AppModule.provideImgurAnalytics as a Factory, reading the instrumentation-test flag from
 * its provider on each get and passing it to the module, whose result comes from the application's
 * getAnalytics.
 */
package com.fenbelio.mobile;

import com.fenbelio.mobile.analytics.ImgurAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideImgurAnalyticsFactory implements Factory<ImgurAnalytics> {

    private final AppModule module;

    private final Provider<Boolean> isInstrumentationTestProvider;

    public AppModule_ProvideImgurAnalyticsFactory(AppModule module, Provider<Boolean> isInstrumentationTestProvider) {
        assert module != null;
        this.module = module;

        assert isInstrumentationTestProvider != null;
        this.isInstrumentationTestProvider = isInstrumentationTestProvider;
    }

    @Override
    public ImgurAnalytics get() {
        ImgurAnalytics imgurAnalytics =
                 module.provideImgurAnalytics(isInstrumentationTestProvider.get());
        // A null from the application's getAnalytics surfaces here as a NullPointerException at
        // the first get instead of reaching callers of imgurAnalytics().
        if (imgurAnalytics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return imgurAnalytics;
    }

    public static Factory<ImgurAnalytics> create(AppModule module, Provider<Boolean> isInstrumentationTestProvider) {
        return new AppModule_ProvideImgurAnalyticsFactory(module, isInstrumentationTestProvider);
    }
}
