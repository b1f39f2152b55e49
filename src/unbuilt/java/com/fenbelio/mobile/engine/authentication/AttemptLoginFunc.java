package com.fenbelio.mobile.engine.authentication;

import Ta.o;

import Wa.r;

import com.fenbelio.mobile.ImgurApplication;

public class AttemptLoginFunc implements r {
    String username;
    String password;

    @Override
    public o<OAuthResponse> get() throws Throwable {
        return ImgurApplication.component().privateApi().login("password", "token",
                username, password);
    }


    public AttemptLoginFunc(String username, String password) {
        this.username = username;
        this.password = password;
    }

}
