package com.fenbelio.mobile;

import org.apache.cordova.InAppBrowser;

public class ImgurBrowser extends InAppBrowser {
    protected static final String LOG_TAG = "ImgurBrowser";

    @Override
    public String openExternal(String url) {
        // Opening the token generation page externally flags the app for a reset.
        if (url.contains("generatetoken")) {
            imgur.RESET_APP = true;
        }
        // The flag is set before delegating, so it stays set even if opening fails.
        String output = super.openExternal(url);
        return output;
    }
}
