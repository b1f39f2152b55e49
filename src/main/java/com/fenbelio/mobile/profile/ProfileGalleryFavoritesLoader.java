/*
 * Fetches one page of a user's gallery favorites and parses it into GalleryItem objects. The page
 * constructor builds its URI from the configured API base, and the retry constructor rebuilds the
 * request from a retry bundle. onInput reads the whole response with Moshi as a GenericV3Response
 * wrapping a GalleryItem array and returns its data field.
 */
package com.fenbelio.mobile.profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.common.model.GenericV3Response;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class ProfileGalleryFavoritesLoader extends RetryableDownloadLoader<GalleryItem[]> {

    public ProfileGalleryFavoritesLoader(Context context, String username, int startPage, String sort) {
        super(context, getUri(username, startPage, sort), null);
    }

    public ProfileGalleryFavoritesLoader(Context context, Bundle loaderArgsWithBundleForRetry) {
        super(context, loaderArgsWithBundleForRetry);
    }

    /**
     * Each value becomes one path segment, so page 2 sorted newest ends in
     * account/{username}/gallery_favorites/2/newest. Uri.Builder encodes any reserved characters
     * in the username.
     */
    private static Uri getUri(String username, int startPage, String sort) {
        final Uri.Builder builder = EndpointConfig.getApiUri().buildUpon();
        return builder.appendPath("account")
                .appendPath(username)
                .appendPath("gallery_favorites")
                .appendPath(String.valueOf(startPage))
                .appendPath(sort)
                .build();
    }

    @Override
    protected void setProgress(int progress) {

    }

    @Override
    protected GalleryItem[] onInput(InputStream inputStream) throws IOException {
        final GenericV3Response<GalleryItem[]> response = ImgurApis.buildMoshi().<GenericV3Response<GalleryItem[]>>adapter(Types.newParameterizedType(GenericV3Response.class, GalleryItem[].class)).fromJson(Okio.buffer(Okio.source(inputStream)));
        return response.getData();
    }

}
