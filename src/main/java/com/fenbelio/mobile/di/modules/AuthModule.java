package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;

import com.fenbelio.mobile.engine.authentication.ImgurAuth;

/**
 * The signed-in account's authentication, from the app's shared preferences.
 */
public class AuthModule {

    public ImgurAuth provideImgurAuth(SharedPreferences prefs) {
        return new ImgurAuth();
    }
}
