/*
 * Records how far a logged-in user has got through onboarding as a custom attribute on the Braze
 * user, then asks the SDK to send it at once. setOnboardingStage turns a slide number into text,
 * gets the SDK instance and the current user, sets the attribute and requests a flush, with each
 * SDK call going through a wrapper method. Each wrapper checks whether the com.appboy SDK is
 * enabled before it touches its argument, and returns false, null or nothing when it is not.
 */
package com.fenbelio.mobile.tutorial;

import android.content.Context;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Functionality for managing onboarding state in Braze.
 */

public class AppboyOnboardingHelper {
    /**
     * Passed in place of a slide number to mark onboarding as finished; it is stored as
     * done_with_onboarding rather than slide_-100.
     */
    public static final int DONE_WITH_ONBOARDING = -100;

    /**
     * Builds the attribute value: 3 gives slide_3, and DONE_WITH_ONBOARDING gives
     * done_with_onboarding.
     */
    private static String getStringValueForSlideNumber(int slideSeen) {
        if (slideSeen == DONE_WITH_ONBOARDING) {
            return "done_with_onboarding";
        } else {
            return "slide_" + slideSeen;
        }
    }

    public static void setOnboardingStage(int slideSeen) {
        // Users who are not logged in get no attribute set and no flush.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            Context context = ImgurApplication.getAppContext();
            Appboy appboy = safedk_Appboy_getInstance_2f1772c53c6a6fb11ab78cecfbb3e115(context);
            // The attribute key is read from a string resource, so the stage is stored under
            // whatever name that resource holds.
            safedk_AppboyUser_setCustomUserAttribute_c40c9560b8a9eb38b273a5194b447930(
                    safedk_Appboy_getCurrentUser_55a9df767cbd30111876abfc4189c7bc(appboy),
                    context.getString(R.string.appboy_onboarding_stage_key),
                    getStringValueForSlideNumber(slideSeen));
            // Runs only after the attribute is set, so the flush request covers the new stage.
            safedk_Appboy_requestImmediateDataFlush_852cf56d8ac245c2b56b89126b721122(appboy);
        }
    }

    // Wrappers below skip the SDK call when it is disabled and time each call.
    public static boolean safedk_AppboyUser_setCustomUserAttribute_c40c9560b8a9eb38b273a5194b447930(AppboyUser user,
            String key, String value) {
        Logger.d("Braze|SafeDK: Call> Lcom/appboy/AppboyUser;->setCustomUserAttribute(Ljava/lang/String;Ljava/lang/String;)Z");
        // When the SDK is disabled the user argument is never used, so a null user from the
        // getCurrentUser wrapper leads to no call here.
        if (!DexBridge.isSDKEnabled("com.appboy")) {
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        // Timing brackets only the SDK call, and the same method descriptor string pairs
        // startMeasure with its stopMeasure.
        stats.startMeasure("com.appboy",
                "Lcom/appboy/AppboyUser;->setCustomUserAttribute(Ljava/lang/String;Ljava/lang/String;)Z");
        boolean result = user.setCustomUserAttribute(key, value);
        stats.stopMeasure("Lcom/appboy/AppboyUser;->setCustomUserAttribute(Ljava/lang/String;Ljava/lang/String;)Z");
        return result;
    }

    public static AppboyUser safedk_Appboy_getCurrentUser_55a9df767cbd30111876abfc4189c7bc(Appboy appboy) {
        Logger.d("Braze|SafeDK: Call> Lcom/appboy/Appboy;->getCurrentUser()Lcom/appboy/AppboyUser;");
        // The null returned here is passed straight on by setOnboardingStage to the attribute
        // wrapper, which makes the same enabled check before using it.
        if (!DexBridge.isSDKEnabled("com.appboy")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.appboy", "Lcom/appboy/Appboy;->getCurrentUser()Lcom/appboy/AppboyUser;");
        AppboyUser currentUser = appboy.getCurrentUser();
        stats.stopMeasure("Lcom/appboy/Appboy;->getCurrentUser()Lcom/appboy/AppboyUser;");
        return currentUser;
    }

    public static Appboy safedk_Appboy_getInstance_2f1772c53c6a6fb11ab78cecfbb3e115(Context context) {
        Logger.d("Braze|SafeDK: Call> Lcom/appboy/Appboy;->getInstance(Landroid/content/Context;)Lcom/appboy/Appboy;");
        if (!DexBridge.isSDKEnabled("com.appboy")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.appboy",
                "Lcom/appboy/Appboy;->getInstance(Landroid/content/Context;)Lcom/appboy/Appboy;");
        Appboy appboy = Appboy.getInstance(context);
        stats.stopMeasure("Lcom/appboy/Appboy;->getInstance(Landroid/content/Context;)Lcom/appboy/Appboy;");
        return appboy;
    }

    public static void safedk_Appboy_requestImmediateDataFlush_852cf56d8ac245c2b56b89126b721122(Appboy appboy) {
        Logger.d("Braze|SafeDK: Call> Lcom/appboy/Appboy;->requestImmediateDataFlush()V");
        if (!DexBridge.isSDKEnabled("com.appboy")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.appboy", "Lcom/appboy/Appboy;->requestImmediateDataFlush()V");
        appboy.requestImmediateDataFlush();
        stats.stopMeasure("Lcom/appboy/Appboy;->requestImmediateDataFlush()V");
    }
}
