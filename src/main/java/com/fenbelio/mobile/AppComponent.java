/*
 * Declares the app-wide objects a Dagger component hands out: the application, shared preferences,
 * two API clients, the gallery service and analytics, plus an injection entry point for the
 * application.
 */
package com.fenbelio.mobile;

import android.content.SharedPreferences;

import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.http.GalleryService;
import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurPrivateApi;

public interface AppComponent {
    ImgurApplication app();

    SharedPreferences sharedPrefs();

    ImgurApi api();

    ImgurPrivateApi privateApi();

    GalleryService galleryService();

    ImgurAnalytics imgurAnalytics();

    void inject(ImgurApplication injectee);
}
