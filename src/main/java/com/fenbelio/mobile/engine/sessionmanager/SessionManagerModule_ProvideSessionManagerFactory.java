/*
 * Dagger factory that builds a SessionManager by taking SharedPreferences from its provider and
 * passing them to SessionManagerModule. Each get call creates a new SessionManagerImpl, so keeping
 * a single instance depends on how the component holds it. The static provideSessionManager
 * rejects a null result from the module through Preconditions.
 */
package com.fenbelio.mobile.engine.sessionmanager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

import dagger.internal.Provider;

public final class SessionManagerModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
    private final SessionManagerModule module;

    private final Provider<SharedPreferences> prefsProvider;

    public SessionManagerModule_ProvideSessionManagerFactory(SessionManagerModule module, Provider<SharedPreferences> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(module, prefsProvider.get());
    }

    public static SessionManagerModule_ProvideSessionManagerFactory create(SessionManagerModule module,
            Provider<SharedPreferences> prefsProvider) {
        return new SessionManagerModule_ProvideSessionManagerFactory(module, prefsProvider);
    }

    public static SessionManager provideSessionManager(SessionManagerModule instance, SharedPreferences prefs) {
        return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(prefs));
    }
}
