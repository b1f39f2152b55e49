/*
 * Reads the chat notification preferences from the component's shared preferences, each keyed by a
 * string resource. Vibration falls back to a boolean resource default when the preference was
 * never set. Sound, message notifications and LED blink fall back to true.
 */
package com.fenbelio.mobile.messaging;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

public class MessagingHelper {

    public static boolean isVibrationEnabled() {
        // The fallback comes from resources, so it can differ by configuration, unlike the
        // hard-coded true of the other three.
        return ImgurApplication.component()
                .sharedPrefs()
                .getBoolean(ImgurApplication.getAppContext().getString(R.string.chat_pref_vibrate),
                        ImgurApplication.getAppContext().getResources().getBoolean(R.bool.chat_pref_vibrate_default));
    }

    public static boolean isSoundEnabled() {
        return ImgurApplication.component()
                .sharedPrefs()
                .getBoolean(ImgurApplication.getAppContext().getString(R.string.chat_pref_sound),
                        true);
    }

    public static boolean isMessageNotificationEnabled() {
        return ImgurApplication.component()
                .sharedPrefs()
                .getBoolean(ImgurApplication.getAppContext().getString(R.string.chat_pref_messages),
                            true);
    }

    public static boolean isBlinkLedEnabled() {
        return ImgurApplication.component()
                .sharedPrefs()
                .getBoolean(ImgurApplication.getAppContext().getString(R.string.chat_pref_blink),
                        true);
    }
}
