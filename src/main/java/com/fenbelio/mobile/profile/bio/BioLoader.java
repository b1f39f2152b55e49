package com.fenbelio.mobile.profile.bio;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.SiteConstants;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.common.model.ImgurAccountInfo;
import com.fenbelio.mobile.common.model.ImgurAccountInfoResponse;

import java.io.IOException;
import java.io.InputStream;

public class BioLoader extends RetryableDownloadLoader<ImgurAccountInfo> {

    public BioLoader(Context context, String username) {
        super(context, getUri(username), null);
    }

    public BioLoader(Context context, Bundle args) {
        super(context, args);
    }

    /**
     * Appends "account" and the username as path segments to the API v3 base. appendPath encodes
     * the username, so "a b" becomes account/a%20b.
     */
    private static Uri getUri(String username) {
        Uri baseUri = SiteConstants.IMGUR_API_V3_URI;
        return baseUri.buildUpon()
                .appendPath("account")
                .appendPath(username)
                .build();
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    protected void setProgress(int progress) {

    }

    @Override
    protected ImgurAccountInfo onInput(InputStream input) throws IOException {
        // The body is a response wrapper, and only its data field is returned.
        ImgurAccountInfoResponse result = LoganSquare.parse(input, ImgurAccountInfoResponse.class);
        return result.getData();
    }
}
