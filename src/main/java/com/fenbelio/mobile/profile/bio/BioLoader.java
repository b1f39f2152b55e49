/*
 * Loads one user's account info by requesting the account endpoint for a username and parsing the
 * JSON body into the account model.
 */
package com.fenbelio.mobile.profile.bio;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.common.model.ImgurAccountInfo;
import com.fenbelio.mobile.common.model.ImgurAccountInfoResponse;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class BioLoader extends RetryableDownloadLoader<ImgurAccountInfo> {

    public BioLoader(Context context, String username) {
        super(context, getUri(username), null);
    }

    public BioLoader(Context context, Bundle args) {
        super(context, args);
    }

    /**
     * Appends "account" and the username as path segments to the API base URI; appendPath encodes
     * the username, so a slash in it stays inside one segment.
     */
    private static Uri getUri(String username) {
        Uri baseUri = EndpointConfig.getApiUri();
        return baseUri.buildUpon()
                .appendPath("account")
                .appendPath(username)
                .build();
    }

    @Override
    protected void setProgress(int progress) {

    }

    @Override
    protected ImgurAccountInfo onInput(InputStream input) throws IOException {
        // Moshi reads the response wrapper straight from the stream, and only its data payload is
        // returned.
        ImgurAccountInfoResponse result = ImgurApis.buildMoshi().adapter(ImgurAccountInfoResponse.class).fromJson(Okio.buffer(Okio.source(input)));
        return result.getData();
    }
}
