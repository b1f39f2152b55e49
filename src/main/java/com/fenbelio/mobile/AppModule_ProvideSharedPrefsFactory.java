/*
 * Wraps AppModule.provideSharedPrefs as a Factory: each get resolves the application from its
 * provider, hands it to the module, and rejects a null preferences object with
 * NullPointerException.
 */
package com.fenbelio.mobile;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {

    private final AppModule module;

    private final Provider<ImgurApplication> appProvider;

    public AppModule_ProvideSharedPrefsFactory(AppModule module, Provider<ImgurApplication> appProvider) {
        assert module != null;
        this.module = module;

        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public SharedPreferences get() {
        SharedPreferences sharedPrefs =
                 module.provideSharedPrefs(appProvider.get()) ;
        if (sharedPrefs == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return sharedPrefs;
    }

    public static Factory<SharedPreferences> create(AppModule module, Provider<ImgurApplication> appProvider) {
        return new AppModule_ProvideSharedPrefsFactory(module, appProvider);
    }
}
