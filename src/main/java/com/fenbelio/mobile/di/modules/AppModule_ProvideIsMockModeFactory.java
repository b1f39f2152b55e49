/*
 * Produces the Boolean from AppModule.provideIsMockMode, feeding it the current SharedPreferences
 * and the Boolean from the instrumentation-test provider on every get. Nothing is cached, so each
 * get reads both providers again and runs the module method again.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideIsMockModeFactory implements Factory<Boolean> {
    private final AppModule module;

    private final Provider<SharedPreferences> prefsProvider;

    /**
     * Supplies the second argument to provideIsMockMode; it is a separate Provider of the same
     * Boolean type this factory produces.
     */
    private final Provider<Boolean> isInstrumentationTestProvider;

    public AppModule_ProvideIsMockModeFactory(AppModule module, Provider<SharedPreferences> prefsProvider, Provider<Boolean> isInstrumentationTestProvider) {
        assert module != null;
        this.module = module;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert isInstrumentationTestProvider != null;
        this.isInstrumentationTestProvider = isInstrumentationTestProvider;
    }

    @Override
    public Boolean get() {
        Boolean provided = module.provideIsMockMode(prefsProvider.get(), isInstrumentationTestProvider.get());
        if (provided == null) {
            // The result is boxed, so a null can be detected, and it is rejected here instead of
            // being returned.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Boolean> create(AppModule module, Provider<SharedPreferences> prefsProvider, Provider<Boolean> isInstrumentationTestProvider) {
        return new AppModule_ProvideIsMockModeFactory(module, prefsProvider, isInstrumentationTestProvider);
    }
}
