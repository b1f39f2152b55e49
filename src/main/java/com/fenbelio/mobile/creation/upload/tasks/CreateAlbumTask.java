/*
 * Creates an album on a background thread by turning the values given to the constructor into a
 * form map and posting it through the shared API client. The constructor settles the cover choice,
 * createParamMap decides which keys are sent, and doInBackground runs the call synchronously and
 * unwraps the album from the response body. The task yields null when the call fails, returns no
 * body, or throws an IOException.
 */
package com.fenbelio.mobile.creation.upload.tasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import com.fenbelio.mobile.creation.upload.AlbumLayout;
import com.fenbelio.mobile.creation.upload.AlbumPrivacy;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.Album;
import com.fenbelio.mobile.model.AlbumResponse;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CreateAlbumTask extends AsyncTask<String, Long, Album> {

    private static final String PARAM_IDS = "ids";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_DESCRIPTION = "description";
    private static final String PARAM_PRIVACY = "privacy";
    private static final String PARAM_LAYOUT = "layout";
    private static final String PARAM_COVER = "cover";

    private String[] mImageIds;
    private String mTitle;
    private String mDescription;
    private AlbumPrivacy mPrivacy;
    private AlbumLayout mLayout;

    private String mCoverId;

    /**
     * @param imageHashes    The image hashes to add, sent as a comma separated list.
     *                       Optional
     * @param title          Optional
     * @param description    Optional
     * @param privacy        Optional
     * @param layout         Required
     * @param cover          The ID of the image that should be used as the cover of the album.
     *                       Optional
     *                       If not specified, the first image will be used.
     */
    public CreateAlbumTask(String[] imageHashes, String title, String description, AlbumPrivacy privacy, AlbumLayout layout, String cover) {
        mImageIds = imageHashes;
        mTitle = title;
        mDescription = description;
        mPrivacy = privacy;
        mLayout = layout;
        // An explicit cover wins; otherwise the first image becomes the cover, so hashes {"a","b"}
        // with a null cover give "a". With no cover and no images, mCoverId stays null and no
        // cover key is sent.
        if (!TextUtils.isEmpty(cover)) {
            mCoverId = cover;
        } else if (imageHashes != null && imageHashes.length > 0) {
            mCoverId = imageHashes[0];
        }
    }

    /**
     * The varargs params are ignored; everything sent comes from the fields set in the
     * constructor.
     */
    @Override
    public Album doInBackground(String... params) {
        Album album = null;
        try {
            final Call<AlbumResponse> call = ImgurApis.getApi().createAlbum(createParamMap());
            final Response<AlbumResponse> response = call.execute();
            if (ResponseUtils.isSuccessWithBody(response)) {
                album = response.body().getData();
            }
        } catch (IOException e) {
        }
        return album;
    }

    private Map<String, String> createParamMap() {
        // Insertion order is kept, so keys go out as ids, title, description, privacy, layout,
        // cover; empty or null optional values are left out entirely.
        Map<String, String> map = new LinkedHashMap<>();
        if (mImageIds != null && mImageIds.length > 0) {
            // Hashes {"a","b"} are sent as the single value "a,b".
            map.put(PARAM_IDS, TextUtils.join(",", mImageIds));
        }
        if (!TextUtils.isEmpty(mTitle)) {
            map.put(PARAM_TITLE, mTitle);
        }
        if (!TextUtils.isEmpty(mDescription)) {
            map.put(PARAM_DESCRIPTION, mDescription);
        }
        if (mPrivacy != null) {
            map.put(PARAM_PRIVACY, mPrivacy.getApiParam());
        }
        // Layout is sent unconditionally, so a null layout throws NullPointerException here, on
        // the background thread.
        map.put(PARAM_LAYOUT, mLayout.getApiParam());
        if (!TextUtils.isEmpty(mCoverId)) {
            map.put(PARAM_COVER, mCoverId);
        }
        return map;
    }
}
