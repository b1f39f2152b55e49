/*
 * Hands out FirebaseAnalytics for the application object this module was built with.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.ImgurApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseModule {

    private final ImgurApplication app;

    public FirebaseModule(ImgurApplication app) {
        this.app = app;
    }

    public FirebaseAnalytics provideFirebaseAnalytics() {
        // FirebaseAnalytics.getInstance returns the shared instance for the app, so repeated calls
        // give the same object.
        return FirebaseAnalytics.getInstance(app);
    }
}
