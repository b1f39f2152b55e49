package com.fenbelio.mobile.di;

import android.content.SharedPreferences;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.analytics.ABTestAnalytics;
import com.fenbelio.mobile.analytics.ImgurAnalytics;

/**
 * Module for analytics related components.
 */
public class AnalyticsModule {

    /**
     * @param app Context.
     * @param prefs Shared preference.
     * @param abTestAnalytics For AB testing.
     * @return ImgurAnalytics.
     */
    public ImgurAnalytics provideImgurAnalytics(ImgurApplication app, SharedPreferences prefs, ABTestAnalytics abTestAnalytics) {
        // The ABTestAnalytics argument is its own binding, so this provider needs
        // provideABTestAnalytics to be resolvable.
        return new ImgurAnalytics(app, prefs, abTestAnalytics);
    }

    /**
     * @param abTestManager Manager class.
     * @return ABTestAnalytics.
     */
    public ABTestAnalytics provideABTestAnalytics(ImgurABTest abTestManager) {
        // Each call builds a new instance around the given manager.
        return new ABTestAnalytics(abTestManager);
    }
}
