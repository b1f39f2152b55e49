package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.di.IsAdsMockMode;
import com.fenbelio.mobile.di.IsInstrumentationTest;
import com.fenbelio.mobile.di.IsMockMode;
import com.fenbelio.mobile.di.IsPPMockMode;

/**
 * Module without any dependencies.
 */
public class AppModule {

    protected ImgurApplication app;

    /**
     * Constructor.
     *
     * @param application Sigleton of application.
     */
    public AppModule(ImgurApplication application) {
        // Held as given. provideApplication returns this same instance every time.
        this.app = application;
    }

    /**
     * @return ImgurApplication.
     */
    public ImgurApplication provideApplication() {
        return app;
    }

    public Resources provideResources() {
        return app.getResources();
    }

    /**
     * @return If this is currently running in an instrumentation test.
     */
    @IsInstrumentationTest
    boolean provideIsInstrumentationTest() {
        // Always false, so the mock-mode providers below always receive false for
        // isInstrumentationTest.
        return false;
    }

    /**
     * @param prefs Unused.
     * @return True if in mock mode, otherwise it's false.
     */
    @IsMockMode
    boolean provideIsMockMode(SharedPreferences prefs, @IsInstrumentationTest boolean isInstrumentationTest) {
        // Ignores both arguments and always returns false. The ads and promoted-post variants
        // below do the same.
        return false;
    }

    /**
     * @param prefs Unused.
     * @return True if ads in mock mode, otherwise it's false.
     */
    @IsAdsMockMode
    boolean provideIsAdsMockMode(SharedPreferences prefs, @IsInstrumentationTest boolean isInstrumentationTest) {
        return false;
    }

    boolean provideIsFFMockMode(SharedPreferences prefs, @IsInstrumentationTest boolean isInstrumentationTest) {
        return false;
    }

    boolean provideIsSnackMockMode(SharedPreferences prefs, @IsInstrumentationTest boolean isInstrumentationTest) {
        return false;
    }

    /**
     * @param prefs Unused.
     * @return True if promoted posts in mock mode, otherwise it's false.
     */
    @IsPPMockMode
    boolean provideIsPPMockMode(SharedPreferences prefs, @IsInstrumentationTest boolean isInstrumentationTest) {
        return false;
    }
}
