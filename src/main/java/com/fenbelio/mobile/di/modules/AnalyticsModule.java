/*
 * Supplies an ImgurAnalytics built from the application, shared preferences and session manager,
 * creating a new instance on every call.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.engine.sessionmanager.SessionManager;

public class AnalyticsModule {
    @Deprecated
    ImgurAnalytics provideImgurAnalytics(ImgurApplication imgurApplication, SharedPreferences sp, SessionManager sessionManager) {
        return new ImgurAnalytics(imgurApplication, sp, sessionManager);
    }
}
