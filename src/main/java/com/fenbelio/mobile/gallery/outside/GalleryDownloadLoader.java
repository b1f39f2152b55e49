/*
 * Loads one page of gallery items for a sort option: the base class requests the page URI, and
 * onInput saves the raw JSON to a cache file and then parses that file into the items. The sort
 * option, page and refreshing flag go into the retry bundle and are read back from it, so a
 * rebuilt loader targets the same page and cache file name.
 */
package com.fenbelio.mobile.gallery.outside;

import android.content.Context;
import android.os.Bundle;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.GenericV3Response;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.util.CacheUtils;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class GalleryDownloadLoader extends RetryableDownloadLoader<GalleryItem[]> implements IGalleryLoader {

    public static final String ARG_GALLERY_SORT_OPTION = "com.fenbelio.mobile.ARG_GALLERY_SORT_OPTION";
    public static final String ARG_PAGE = "com.fenbelio.mobile.ARG_PAGE";
    public static final String ARG_REFRESHING = "com.fenbelio.mobile.ARG_REFRESHING";

    private GallerySortOption mGallerySortOption;
    private int mPage;
    private boolean mRefreshing;

    /**
     * Post data is null, so the base class sends a GET.
     */
    public GalleryDownloadLoader(Context context, GallerySortOption gallerySortOption, int page, boolean isRefreshing) {
        super(context, gallerySortOption.getUriForPage(page), null);
        mGallerySortOption = gallerySortOption;
        mPage = page;
        mRefreshing = isRefreshing;
    }

    /**
     * Create a GalleryDownloadLoader instance from the given bundle. We assume that the
     * bundle was put together using RetryableDownloadLoader#getBundleForRetry, so
     * no other validation or attempt at proper URL formatting is done here.
     *
     * @param context The context with which to create the loader.
     * @param retry A bundle generated using RetryableDownloadLoader#getBundleForRetry.
     */
    public GalleryDownloadLoader(Context context, Bundle retry) {
        // The superclass constructor calls the overridden initFromRetryBundle; these fields have
        // no initializers, so the values it sets are not overwritten once this constructor's body
        // runs.
        super(context, retry);
    }

    @Override
    protected GalleryItem[] onInput(InputStream input) throws IOException {

        // Write JSON to disk for cache storage
        String fileName = getGalleryJsonFilename(mGallerySortOption, mPage);

        try {
            // The stream is closed in the finally block even if the write fails, and parsing then
            // reads the stored file, so the returned items match the cached copy.
            CacheUtils.writeCacheFile(getContext(), fileName, input);

        } finally {
            try {
                input.close();
            } catch (Exception ignored) {}
        }

        // now read the file through the Json parser
        InputStream cinput = CacheUtils.openCacheFileInputStream(getContext(), fileName);

        try {
            // The adapter reads the GenericV3Response wrapper, and getData unwraps its item array.
            return ImgurApis.buildMoshi().<GenericV3Response<GalleryItem[]>>adapter(Types.newParameterizedType(
                    GenericV3Response.class, GalleryItem[].class)).fromJson(Okio.buffer(Okio.source(cinput))).getData();

        } finally {
            try {
                cinput.close();
            } catch (Exception ignored) {}
        }
    }

    public static String getGalleryJsonFilename(GallerySortOption gallerySortOption, int page) {
        // Page 3 of a constant named NAME gives gallery_NAME_3.json.
        return "gallery_" + gallerySortOption.name() + "_" + page + ".json";
    }

    @Override
    protected void setProgress(int progress) {
        // Progress is not reported.
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public int getPage() {
        return mPage;
    }

    public static Bundle getLoaderBundle(GallerySortOption gallerySortOption, int page,
                                         boolean refreshing) {
        Bundle bundle = new Bundle();
        // The enum name is stored so that valueOf can restore it; these keys are the ones the
        // retry bundle uses.
        bundle.putString(ARG_GALLERY_SORT_OPTION, gallerySortOption.name());
        bundle.putInt(ARG_PAGE, page);
        bundle.putBoolean(ARG_REFRESHING, refreshing);

        return bundle;
    }

    @Override
    public Bundle getBundleForRetry() {
        // The superclass stores the URI and post data; this loader's own state is added to that
        // bundle.
        Bundle bundle = super.getBundleForRetry();
        bundle.putString(ARG_GALLERY_SORT_OPTION, mGallerySortOption.name());
        bundle.putInt(ARG_PAGE, mPage);
        bundle.putBoolean(ARG_REFRESHING, mRefreshing);
        return bundle;
    }

    @Override
    protected void initFromRetryBundle(Bundle retry) {
        super.initFromRetryBundle(retry);

        // valueOf throws if the key is missing or holds no constant's name.
        mGallerySortOption =
                GallerySortOption.valueOf(retry.getString(ARG_GALLERY_SORT_OPTION));
        // getInt returns 0 when the key is absent.
        mPage = retry.getInt(ARG_PAGE);
        mRefreshing = retry.getBoolean(ARG_REFRESHING);
    }
}
