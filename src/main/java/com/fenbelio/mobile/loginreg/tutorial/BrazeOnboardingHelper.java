package com.fenbelio.mobile.loginreg.tutorial;

import android.content.Context;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.fenbelio.mobile.ImgurApplication;

public class BrazeOnboardingHelper {
    /**
     * Identifier value passed to {@link #setOnboardingStage(int)} indicating the user is done with
     * onboarding.
     */
    public static final int DONE_WITH_ONBOARDING = -100;

    /**
     * Returns the String to set as the value of the onboarding stage custom attribute.
     *
     * @param slideNumber The slide number a user sees upon seeing the onboarding.
     * @return A String representing what stage of onboarding a user is viewing.
     */
    private static String getStringValueForSlideNumber(int slideNumber) {
        // DONE_WITH_ONBOARDING (-100) is the only value with a named stage. Every other int,
        // negatives included, becomes "slide_" plus the number, so 3 gives "slide_3".
        if (slideNumber == DONE_WITH_ONBOARDING) {
            return "done_with_onboarding";
        } else {
            return "slide_" + slideNumber;
        }
    }

    /**
     * Sets the onboarding stage custom attribute for a logged in user. This method's
     * implementation will take care of conversion from int to String.
     *
     * @param slideNumber The type of slide we are on in the onboarding flow.
     */
    public static void setOnboardingStage(int slideNumber) {
        // Logged-out users get no attribute and no flush, so the call does nothing for them.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            Context context = ImgurApplication.getAppContext();
            Braze braze = Braze.getInstance(context);
            BrazeUser user = braze.getCurrentUser();

            user.setCustomUserAttribute(
                    context.getString(2132082744),
                    getStringValueForSlideNumber(slideNumber));

            // Flushed right away so the stage is sent without waiting for Braze's normal batching.
            braze.requestImmediateDataFlush();
        }
    }

}
