/*
 * Defers a login request until get() is called, then returns the observable from the application
 * component's private API, passing the fixed strings "password" and "token" along with the stored
 * username and password.
 */
package com.fenbelio.mobile.engine.authentication;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Supplier;

import com.fenbelio.mobile.ImgurApplication;

public class AttemptLoginFunc implements Supplier<Observable<OAuthResponse>> {
    String username;
    String password;

    @Override
    public Observable<OAuthResponse> get() throws Throwable {
        return ImgurApplication.component().privateApi().login("password", "token",
                username, password);
    }


    public AttemptLoginFunc(String username, String password) {
        this.username = username;
        this.password = password;
    }

}
