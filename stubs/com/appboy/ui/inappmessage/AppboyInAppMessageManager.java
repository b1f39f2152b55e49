package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Appboy SDK's in-app message display (see com.appboy.Appboy): no in-app
 * messages come, so the activity it is given is only remembered until it is unregistered.
 */
public final class AppboyInAppMessageManager {

    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();
    private Activity activity;

    private AppboyInAppMessageManager() {
    }

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void ensureSubscribedToInAppMessageEvents(Context context) {
    }

    public void registerInAppMessageManager(Activity activity) {
        this.activity = activity;
    }

    public void unregisterInAppMessageManager(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
