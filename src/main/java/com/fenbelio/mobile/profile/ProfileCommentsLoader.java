/*
 * Fetches one page of a user's comments in a given sort order and decodes the JSON reply into a
 * GalleryComment array. The retrying download base class carries the request, and the bundle
 * constructor rebuilds it for a retry.
 */
package com.fenbelio.mobile.profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryCommentArrayResponse;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class ProfileCommentsLoader extends RetryableDownloadLoader<GalleryComment[]> {

    public ProfileCommentsLoader(final Context context, final String username,
                                 final String sort, final int page) {
        super(context, getUri(username, sort, page), null);
    }

    /**
     * Rebuilds the request from the bundle the fragment got through
     * getLoaderArgsWithBundleForRetry.
     */
    public ProfileCommentsLoader(final Context context, final Bundle retryArgs) {
        super(context, retryArgs);
    }

    /**
     * Builds <api base>/account/<username>/comments/<sort>/<page>; for sort best and page 2, the
     * path ends in comments/best/2.
     */
    private static Uri getUri(final String username, final String sort,
                              final int page) {
        return EndpointConfig.getApiUri().buildUpon().appendPath("account")
                .appendPath(username).appendPath("comments").appendPath(sort)
                .appendPath(String.valueOf(page)).build();
    }

    /**
     * Download progress is ignored.
     */
    @Override
    protected void setProgress(final int progress) {

    }

    @Override
    protected GalleryComment[] onInput(final InputStream inputStream) throws IOException {
        // Moshi parses the response wrapper, and only its data array is returned.
        return ImgurApis.buildMoshi().adapter(GalleryCommentArrayResponse.class).fromJson(Okio.buffer(Okio.source(inputStream))).getData();
    }
}
