/*
 * Wraps AppModule.provideIsMockMode as a Boolean Factory whose get pulls both inputs, shared
 * preferences and the instrumentation-test flag, from their providers before calling the module.
 * Its value in turn feeds the gallery service factory.
 */
package com.fenbelio.mobile;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideIsMockModeFactory implements Factory<Boolean> {

    private final AppModule module;

    private final Provider<SharedPreferences> prefsProvider;

    private final Provider<Boolean> isInstrumentationTestProvider;

    public AppModule_ProvideIsMockModeFactory(AppModule module, Provider<SharedPreferences> prefsProvider,
          Provider<Boolean> isInstrumentationTestProvider) {
        assert module != null;
        this.module = module;

        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;

        assert isInstrumentationTestProvider != null;
        this.isInstrumentationTestProvider = isInstrumentationTestProvider;
    }

    @Override
    public Boolean get() {
        Boolean isMockMode =
                 module.provideIsMockMode(prefsProvider.get(), isInstrumentationTestProvider.get()) ;
        if (isMockMode == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return isMockMode;
    }

    public static Factory<Boolean> create(AppModule module, Provider<SharedPreferences> prefsProvider,
          Provider<Boolean> isInstrumentationTestProvider) {
        return new AppModule_ProvideIsMockModeFactory(module, prefsProvider, isInstrumentationTestProvider);
    }
}
