/*
 * Supplies the SessionManager as a new SessionManagerImpl backed by the given preferences.
 */
package com.fenbelio.mobile.sessionmanager;

import android.content.SharedPreferences;

public class SessionManagerModule {

    public SessionManager provideSessionManager(SharedPreferences prefs) {
        return new SessionManagerImpl(prefs);
    }
}
