package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;

import com.fenbelio.mobile.engine.authentication.ImgurAuth;

/**
 * The signed-in account: one ImgurAuth for the app.
 */
public class AuthModule {

    public ImgurAuth provideImgurAuth(SharedPreferences prefs) {
        return new ImgurAuth(prefs);
    }
}
