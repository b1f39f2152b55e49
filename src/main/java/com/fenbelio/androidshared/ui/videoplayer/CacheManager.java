/*
 * Keeps one on-disk video cache shared across instances and offers two ways to use it. One is a
 * DataSource.Factory that serves reads from the cache with a given upstream behind it. The other
 * is a background pre-cache that fetches a fixed slice of a video into the cache. preCache hands a
 * model and the callback's cancel flag to startCaching on the io scheduler, where a CacheWriter
 * fills the cache and the flag is reset or set to report cancellation. An instance must be
 * constructed before either method runs, since the static cache is only created in the
 * constructor.
 */
package com.fenbelio.androidshared.ui.videoplayer;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;


/**
 * Wrapper for accessing the videoplayer caching facilities - populating the cache, and
 * building a DataSource factory to use cache with passed upstream data source
 */
class CacheManager {
    private static final String FILENAME_CACHE = "videoplayer";
    /**
     * Upper bound for the evictor, 100 * 1024 * 1024 = 104,857,600 bytes, past which least
     * recently used content is removed.
     */
    private static final long SIZE_MB_VIDEO_CACHE = 100 * 1024 * 1024;
    /**
     * Bytes fetched per pre-cache run: 100 * 1024 = 102,400.
     */
    private static final long SIZE_KB_PRECACHE = 100 * 1024;
    // Cache flags
    private static final int CACHE_FLAGS = 2;
    /**
     * Static so every CacheManager reads and writes the same SimpleCache over the same directory;
     * only the first construction creates it.
     */
    private static SimpleCache cache;
 
    private final OkHttpClient networkClient;
    private final String userAgent;

    public CacheManager(Context context, OkHttpClient networkClient, String userAgent) {
        this.networkClient = networkClient;
        this.userAgent = userAgent;

        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(SIZE_MB_VIDEO_CACHE);
        // Later instances reuse the existing cache, so their Context and the evictor built above
        // play no part once it exists.
        if (cache == null) {
            StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context);
            cache = new SimpleCache(new File(context.getCacheDir(), FILENAME_CACHE), evictor, databaseProvider);
        }
    }

    /**
     * Reads go to the shared cache first and fall back to the given upstream factory for missing
     * data; playerVM is used only for the log line.
     */
    public DataSource.Factory createDataSourceFactory(VideoPlayerViewModel playerVM, OkHttpDataSourceFactory surfaceObserver) {
        Logger.d("Using cache - url: %s", playerVM.getModel().getUri());

        return new CacheDataSource.Factory()
            .setCache(cache)
            .setFlags(CACHE_FLAGS)
            .setUpstreamDataSourceFactory(surfaceObserver);
    }

    public void preCache(VideoModel videoModel, PrecacheCallback videoCacheObserver) {
        Logger.i("Precaching - url: %s", videoModel.getUri());

        // Nothing runs until subscribe: the work happens on an io thread and the callback is told
        // of completion or of the wrapped error, while this method returns at once.
        Single.just(new CacheDtoModel(videoModel, videoCacheObserver.isCanceled()))
            .flatMapCompletable(this::startCaching)
            .subscribeOn(Schedulers.io())
            .subscribe(videoCacheObserver);

    }

    CompletableSource startCaching(CacheDtoModel cacheDtoModel) {
        return Completable.fromAction(() -> {
            VideoModel videoModel = cacheDtoModel.model;
            // Requests 102,400 bytes starting at the model's byte offset, e.g. position 500,000
            // covers bytes 500,000 to 602,399.
            DataSpec extendedDataSpec = new DataSpec.Builder()
                .setUri(videoModel.getUri())
                .setPosition(videoModel.getPosition()) // position is bytes offset
                .setLength(SIZE_KB_PRECACHE)
                .build();

            // The key is computed from the first spec and set explicitly, so the writes land under
            // the default key for this URI.
            DataSpec cacheDataSpec = extendedDataSpec.buildUpon().setKey(CacheKeyFactory.DEFAULT.buildCacheKey(extendedDataSpec)).build();

            HttpDataSource.Factory upstreamDataSourceFactory = new OkHttpDataSourceFactory(networkClient,
                userAgent,
                /* listener= */ null,
                /* cacheControl= */ null);

            // No listener for cache writes
            CacheDataSource targetDataSource = new CacheDataSource(cache, upstreamDataSourceFactory.createDataSource(), CACHE_FLAGS);

            // Cleared before each run so the shared flag reflects only this attempt; an
            // interrupted write sets it back to true below.
            cacheDtoModel.isCanceled.set(false);

            try {
                // Fetch and write data to cache, through a buffer of this run's own, as runs on the
                // io scheduler overlap
                new CacheWriter(/* dataSource */ targetDataSource,
                /* dataSpec */ cacheDataSpec,
                /* temporaryBuffer */ new byte[100],
                /* progressListener */ null)
                    .cache();

            } catch (HttpDataSource.HttpDataSourceException e) {
                // HTTP failures are only logged, so the Completable still completes and the
                // callback sees success.
                Logger.w(e, e.getMessage());

            } catch (InterruptedIOException e) {
                // When caching is canceled, we get this exception
                Logger.w(e, e.getMessage());
                cacheDtoModel.isCanceled.set(true);

            } catch (Exception e) { // Catch 'em all as much as possible
                String msg = String.format(Locale.ENGLISH,
                        "Error pre-caching - uri: %s position: %d size: %d, key: %s userAgent: %s",
                        cacheDataSpec.uri,
                        cacheDataSpec.position,
                        cacheDataSpec.length,
                        cacheDataSpec.key,
                        userAgent);

                // Any other failure becomes an error for the callback, with the request details in
                // its message.
                throw new VideoPlaybackException(msg, e);
            }
        });
    }

    /**
     * Pairs the model with the cancel flag taken from the callback; the same AtomicBoolean is
     * written during caching, so whoever holds that object sees the outcome.
     */
    private static class CacheDtoModel {
        VideoModel model;
        AtomicBoolean isCanceled;

        CacheDtoModel(VideoModel model, AtomicBoolean isVideoCanceled) {
            this.model = model;
            this.isCanceled = isVideoCanceled;
        }
    }
}
