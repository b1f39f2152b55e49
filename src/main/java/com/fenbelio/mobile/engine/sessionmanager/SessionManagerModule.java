/*
 * Provides the SessionManager as a SessionManagerImpl built on the given SharedPreferences.
 */
package com.fenbelio.mobile.engine.sessionmanager;

import android.content.SharedPreferences;

public class SessionManagerModule {
    public SessionManager provideSessionManager(SharedPreferences prefs) {
        return new SessionManagerImpl(prefs);
    }
}
