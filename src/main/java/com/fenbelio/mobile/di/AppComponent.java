package com.fenbelio.mobile.di;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.engine.analytics.ImgurAmplitudeClient;
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics;
import com.fenbelio.mobile.engine.analytics.crashlytics.Events;
import com.fenbelio.mobile.engine.configuration.Config;
import com.fenbelio.mobile.engine.sessionmanager.SessionManager;

/**
 * The app-wide object graph that ImgurApplication.component() hands out; DaggerAppComponent
 * implements it. Each accessor stands for one binding of the modules in di/modules.
 */
public interface AppComponent {

    ImgurAmplitudeClient amplitude();

    ImgurApplication app();

    Config config();

    Crashlytics crashlytics();

    Events events();

    ImgurABTest imgurABTest();

    void inject(ImgurApplication imgurApplication);

    boolean isInstrumentationTest();

    Resources resources();

    SessionManager sessionManager();

    SharedPreferences sharedPrefs();
}
