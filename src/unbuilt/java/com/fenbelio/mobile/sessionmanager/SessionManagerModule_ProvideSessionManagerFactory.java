/*
 * Dagger factory that builds a SessionManager by passing a SharedPreferences from its provider
 * into SessionManagerModule.provideSessionManager; the module and provider are fixed at
 * construction.
 */
package com.fenbelio.mobile.sessionmanager;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionManagerModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
    private final Provider<SharedPreferences> prefsProvider;

    private final SessionManagerModule module;

    public SessionManagerModule_ProvideSessionManagerFactory(SessionManagerModule module, Provider<SharedPreferences> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public SessionManager get() {
        // Each call asks the provider for preferences and the module for a new SessionManagerImpl,
        // so instances are not shared between calls.
        SessionManager sessionManager = module.provideSessionManager(prefsProvider.get());
        if (sessionManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return sessionManager;
    }

    public static Factory<SessionManager> create(SessionManagerModule module, Provider<SharedPreferences> prefsProvider) {
        return new SessionManagerModule_ProvideSessionManagerFactory(module, prefsProvider);
    }
}
