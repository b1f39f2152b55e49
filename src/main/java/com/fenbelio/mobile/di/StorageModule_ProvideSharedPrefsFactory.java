/*
 * Yields SharedPreferences on each get by fetching the application from its provider and passing
 * it to StorageModule, so StorageModule's empty-preferences check runs on every call, not once.
 */
package com.fenbelio.mobile.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.fenbelio.mobile.ImgurApplication;

public final class StorageModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
    private final StorageModule module;

    private final Provider<ImgurApplication> appProvider;

    public StorageModule_ProvideSharedPrefsFactory(StorageModule module, Provider<ImgurApplication> appProvider) {
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public SharedPreferences get() {
        // The application is taken from the provider before the module call, and a null result
        // from the module raises a NullPointerException.
        SharedPreferences provided = module.provideSharedPrefs(appProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SharedPreferences> create(StorageModule module, Provider<ImgurApplication> appProvider) {
        return new StorageModule_ProvideSharedPrefsFactory(module, appProvider);
    }
}
