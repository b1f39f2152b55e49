package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;

/**
 * The application-wide values: the application itself, its resources and the run-mode flags.
 */
public class AppModule {

    protected final ImgurApplication app;

    public AppModule(ImgurApplication application) {
        this.app = application;
    }

    public ImgurApplication provideApplication() {
        return app;
    }

    public Resources provideResources() {
        return app.getResources();
    }

    /**
     * @return If this is currently running in an instrumentation test: never in the app itself.
     */
    public boolean provideIsInstrumentationTest() {
        return false;
    }

    /**
     * @return True if ads run in mock mode; the app itself never does.
     */
    public boolean provideIsAdsMockMode(SharedPreferences prefs, boolean isInstrumentationTest) {
        return false;
    }

    /**
     * @return True if favorite folders run in mock mode; the app itself never does.
     */
    public boolean provideIsFFMockMode(SharedPreferences prefs, boolean isInstrumentationTest) {
        return false;
    }
}
