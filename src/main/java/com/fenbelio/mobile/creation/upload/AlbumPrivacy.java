/*
 * Album privacy levels, each paired with the lowercase string getApiParam returns.
 */
package com.fenbelio.mobile.creation.upload;

public enum AlbumPrivacy {
    PUBLIC("public"),
    HIDDEN("hidden"),
    SECRET("secret");

    private String mApiParam;

    AlbumPrivacy(String apiParam) {
        mApiParam = apiParam;
    }

    public String getApiParam() {
        return mApiParam;
    }
}
