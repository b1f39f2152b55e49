/*
 * Records how far a logged-in user has got through the onboarding slides as an Appboy custom
 * attribute, under a key taken from string resources. Nothing is recorded for logged-out users.
 */
package com.fenbelio.mobile.loginreg.tutorial;

import android.content.Context;

import com.appboy.Appboy;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

public class AppboyOnboardingHelper {

    /**
     * Pass this in place of a slide number to mark onboarding as finished.
     */
    public static final int DONE_WITH_ONBOARDING = -100;

    private static String getStringValueForSlideNumber(final int slide) {
        // For example, slide 3 gives "slide_3", and -100 gives "done_with_onboarding".
        return slide == DONE_WITH_ONBOARDING ? "done_with_onboarding" : "slide_" + slide;
    }

    public static void setOnboardingStage(final int slide) {
        if(ImgurApplication.component().imgurAuth().isLoggedIn()) {
            final Context appContext = ImgurApplication.getAppContext();
            final Appboy appboy = Appboy.getInstance(appContext);

            final String key = appContext.getString(R.string.appboy_onboarding_stage_key);
            final String value = getStringValueForSlideNumber(slide);
            appboy.getCurrentUser().setCustomUserAttribute(key, value);
            // Asks the SDK to send the change at once.
            appboy.requestImmediateDataFlush();
        }
    }

}
