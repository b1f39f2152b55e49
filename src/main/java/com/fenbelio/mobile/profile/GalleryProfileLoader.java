/*
 * Downloads one user's gallery profile and decodes the JSON reply into a GalleryProfile. The
 * retrying download base class carries the request, and its retry bundle can rebuild the loader
 * through the second constructor.
 */
package com.fenbelio.mobile.profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.common.model.GalleryProfile;
import com.fenbelio.mobile.common.model.GalleryProfileResponse;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class GalleryProfileLoader extends RetryableDownloadLoader<GalleryProfile> {
    public GalleryProfileLoader(final Context context, final String username) {
        super(context, getUri(username), null);
    }

    public GalleryProfileLoader(final Context context, final Bundle retryArgs) {
        super(context, retryArgs);
    }

    /**
     * Builds <api base>/account/<username>/gallery_profile; appendPath encodes the username as a
     * single path segment.
     */
    private static Uri getUri(final String username) {
        return EndpointConfig.getApiUri().buildUpon()
            .appendPath("account")
            .appendPath(username)
            .appendPath("gallery_profile")
            .build();
    }

    @Override
    protected void setProgress(final int progress) {

    }

    @Override
    protected GalleryProfile onInput(final InputStream inputStream) throws IOException {
        // Moshi parses the stream as the response wrapper, and only its data field is returned.
        return ImgurApis.buildMoshi().adapter(GalleryProfileResponse.class).fromJson(Okio.buffer(Okio.source(inputStream))).getData();
    }
}
