package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform (served by no registry reachable here): the
 * consent form's callback.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** Null when the form closed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
