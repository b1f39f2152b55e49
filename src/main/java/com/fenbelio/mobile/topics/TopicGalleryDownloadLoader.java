/*
 * Downloads one page of a topic's gallery in a chosen sort order; the topic is given either by a
 * numeric id or by a name that TopicsHelper turns into an id. The response stream is first written
 * to a cache file, then parsed from that file with Moshi into the GalleryItem array the loader
 * delivers. Topic, sort, page and refreshing flag travel in Bundles: getLoaderBundle builds one
 * for callers, and getBundleForRetry and initFromRetryBundle save and restore the same keys.
 */
package com.fenbelio.mobile.topics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.fenbelio.mobile.SiteConstants;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.GenericV3Response;
import com.fenbelio.mobile.gallery.outside.GallerySortOption;
import com.fenbelio.mobile.gallery.outside.IGalleryLoader;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.util.CacheUtils;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/**
 * Loader that will download and parse a {@link com.fenbelio.mobile.model.GalleryItemArrayResponse} and
 * provide the {@link com.fenbelio.mobile.model.GalleryItem[]} as data.
 */
public class TopicGalleryDownloadLoader extends RetryableDownloadLoader<GalleryItem[]> implements
        IGalleryLoader {
    private String mTopicName;
    private GallerySortOption mGallerySortOption;
    private int mPage;
    private boolean mRefreshing;
    /**
     * A negative value, the default, marks a loader built from a topic name; its cache file name
     * then comes from getTopicGalleryJsonFilename.
     */
    private int mTopicId = -1;

    //Keys for loader and retry bundles
    public static final String ARG_TOPIC_ID = "com.fenbelio.mobile.ARG_TOPIC_ID";
    public static final String ARG_TOPIC_NAME = "com.fenbelio.mobile.ARG_TOPIC_NAME";
    public static final String ARG_GALLERY_SORT_OPTION = "com.fenbelio.mobile.ARG_GALLERY_SORT_OPTION";
    public static final String ARG_PAGE = "com.fenbelio.mobile.ARG_PAGE";
    public static final String ARG_REFRESHING = "com.fenbelio.mobile.ARG_REFRESHING";

    public TopicGalleryDownloadLoader(Context context, Bundle savedInstance) {
        super(context, savedInstance);
    }

    public TopicGalleryDownloadLoader(Context context, String topicName, int topicId,
            GallerySortOption gallerySortOption, int page, boolean refreshing) {
        // For topic id 12 and page 0 the URL path ends in topics/12/<sort or window>/0.json, with
        // album_previews=1 as the query.
        super(context, getUri(topicId, gallerySortOption, page), null);

        mTopicName = topicName;
        mTopicId = topicId;
        mGallerySortOption = gallerySortOption;
        mPage = page;
        mRefreshing = refreshing;
    }

    public TopicGalleryDownloadLoader(Context context, String topicName, GallerySortOption gallerySortOption, int page, boolean refreshing) {
        // Resolves the name to an id through TopicsHelper, so the URL has the same shape as the
        // one built by the id-based constructor.
        super(context, getUri(topicName, gallerySortOption, page, context), null);

        mTopicName = topicName;
        mGallerySortOption = gallerySortOption;
        mPage = page;
        mRefreshing = refreshing;
    }

    private static Uri getUri(String topicName, GallerySortOption gallerySortOption, int page, Context context) {
        return SiteConstants.IMGUR_API_V3_URI.buildUpon()
                .appendPath("topics")
                .appendPath(String.valueOf(TopicsHelper.getTopicId(topicName, context)))
                .appendPath(gallerySortOption.getSortOrWindow())
                .appendPath(page + ".json")
                .appendQueryParameter("album_previews", "1").build();
    }

    private static Uri getUri(int topicId, GallerySortOption gallerySortOption, int page) {
        return SiteConstants.IMGUR_API_V3_URI.buildUpon()
                .appendPath("topics")
                .appendPath(String.valueOf(topicId))
                .appendPath(gallerySortOption.getSortOrWindow())
                .appendPath(page + ".json")
                .appendQueryParameter("album_previews", "1").build();
    }

    /**
     * Progress updates are ignored by this loader.
     */
    @Override
    protected void setProgress(int progress) {

    }

    @Override
    protected GalleryItem[] onInput(InputStream source) throws IOException {
        // Both branches give the form topic_<id>_<sort name>_<page>.json; for id 12 and page 3
        // that is topic_12_<sort name>_3.json.
        String cacheName = mTopicId >= 0
                ? "topic_" + mTopicId + "_" + mGallerySortOption.name() + "_" + mPage + ".json"
                : TopicGalleryDownloadLoader.getTopicGalleryJsonFilename(mTopicName, mGallerySortOption,
                mPage, getContext());
        try {
            // The network stream is closed in finally even when the write fails, and any error
            // from close is swallowed so it cannot replace the write's exception.
            CacheUtils.writeCacheFile(getContext(), cacheName, source);
        } finally {
            try {
                source.close();
            } catch (Exception e) {
            }
        }


        // Parsing reads the cached copy because the network stream has already been consumed and
        // closed.
        InputStream cacheStream = CacheUtils.openCacheFileInputStream(getContext(), cacheName);
        try {
            // Moshi needs the parameterized type built by Types because the generic argument is
            // erased at runtime.
            GenericV3Response<GalleryItem[]> response = ImgurApis.buildMoshi().<GenericV3Response<GalleryItem[]>>adapter(
                    Types.newParameterizedType(GenericV3Response.class, GalleryItem[].class)).fromJson(Okio.buffer(Okio.source(cacheStream)));

            return response.getData();
        } finally {
            try {
                cacheStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Names the cache file for a topic given by name; the id branch of onInput builds the same
     * format, so the two must change together.
     */
    public static String getTopicGalleryJsonFilename(String topicName, GallerySortOption gallerySortOption,
                                                    int page, Context context) {
        return "topic_" +
                TopicsHelper.getTopicId(topicName, context) + "_"
                + gallerySortOption.name() + "_" + page + ".json";
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public int getPage() {
        return mPage;
    }

    /**
     * Carries no ARG_TOPIC_ID key, and initFromRetryBundle sets the id only when that key is
     * present.
     */
    public static Bundle getLoaderBundle(String topicName, GallerySortOption
            gallerySortOption, int page,
                                  boolean refreshing) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TOPIC_NAME, topicName);
        // The sort option is stored by enum name so that GallerySortOption.valueOf can rebuild it
        // on restore.
        bundle.putString(ARG_GALLERY_SORT_OPTION, gallerySortOption.name());
        bundle.putInt(ARG_PAGE, page);
        bundle.putBoolean(ARG_REFRESHING, refreshing);
        return bundle;
    }

    public static Bundle getLoaderBundle(int topicId, GallerySortOption
            gallerySortOption, int page,
                                  boolean refreshing) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TOPIC_ID, topicId);
        bundle.putString(ARG_GALLERY_SORT_OPTION, gallerySortOption.name());
        bundle.putInt(ARG_PAGE, page);
        bundle.putBoolean(ARG_REFRESHING, refreshing);
        return bundle;
    }

    @Override
    public Bundle getBundleForRetry() {
        Bundle bundle = super.getBundleForRetry();
        // The id is written only when set, so a name-based load restored from this bundle keeps
        // the negative default.
        if (mTopicId >= 0) {
            bundle.putInt(ARG_TOPIC_ID, mTopicId);
        }

        bundle.putString(ARG_TOPIC_NAME, mTopicName);
        bundle.putString(ARG_GALLERY_SORT_OPTION, mGallerySortOption.name());
        bundle.putInt(ARG_PAGE, mPage);
        bundle.putBoolean(ARG_REFRESHING, mRefreshing);
        return bundle;
    }


    @Override
    protected void initFromRetryBundle(Bundle retryBundle) {
        super.initFromRetryBundle(retryBundle);
        if (retryBundle.containsKey(ARG_TOPIC_ID)) {
            mTopicId = retryBundle.getInt(ARG_TOPIC_ID);
        }

        mTopicName = retryBundle.getString(ARG_TOPIC_NAME);
        // valueOf throws if the sort key is missing or matches no constant.
        mGallerySortOption = GallerySortOption.valueOf(retryBundle.getString(ARG_GALLERY_SORT_OPTION));
        // A missing page reads as 0 and a missing refreshing flag as false.
        mPage = retryBundle.getInt(ARG_PAGE);
        mRefreshing = retryBundle.getBoolean(ARG_REFRESHING);
    }
}
