package com.fenbelio.mobile.videoplayer;

import android.content.Context;

import f6.a0_2;
import f6.m;
import f6.p;

import g6.i;
import g6.k;
import g6.s;
import g6.t_2;

import io.reactivex.f;
import io.reactivex.w;

import j4.c;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import n4.b_2;

import okhttp3.OkHttpClient;

import vm.a_2;

/**
 * Wrapper for accessing the videoplayer caching facilities - populating the cache, and
 * building a DataSource factory to use cache with passed upstream data source
 */
class CacheManager {
    private static final String FILENAME_CACHE = "videoplayer";
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes (100 MB). The product fits in an int before widening
     * to long.
     */
    private static final long SIZE_MB_VIDEO_CACHE = 100 * 1024 * 1024;
    /**
     * 100 * 1024 = 102,400 bytes. This is the length requested per preCache call, read from the
     * video's byte position.
     */
    private static final long SIZE_KB_PRECACHE = 100 * 1024;
    // Cache flags
    private static final int CACHE_FLAGS = 2;
    /**
     * Static, so every CacheManager shares one cache. Only the first constructor creates it, and
     * later context and evictor arguments are then ignored.
     */
    private static t_2 cache;
 
    private final OkHttpClient networkClient;
    private final String userAgent;
    private final byte[] preCacheBuffer;

    public CacheManager(Context context, OkHttpClient networkClient, String userAgent) {
        this.networkClient = networkClient;
        this.userAgent = userAgent;

        // A new evictor is built on every construction, but it is used only when the shared cache
        // is still null.
        s evictor = new s(SIZE_MB_VIDEO_CACHE);
        if (cache == null) {
            c databaseProvider = new c(context);
            cache = new t_2(new File(context.getCacheDir(), FILENAME_CACHE), evictor, databaseProvider);
        }
        // Same buffer is expected to be accessed everytime caching is requested
        preCacheBuffer = new byte[100];
    }

    public m.a_2 createDataSourceFactory(PlayerViewModel playerVM, b_2 surfaceObserver) {
        Logger.d("Using cache - url: %s", playerVM.getModel().getUri());

        return new g6.c.c_2()
            .d(cache)
            .e(CACHE_FLAGS)
            .f(surfaceObserver);
    }

    public void preCache(VideoModel videoModel, VideoCacheObserver videoCacheObserver) {
        Logger.i("Precaching - url: %s", videoModel.getUri());

        // The model travels with the observer's AtomicBoolean, so startCaching can report a
        // cancellation back through the same flag object.
        w.q(new CacheDtoModel(videoModel, videoCacheObserver.isCanceled()))
            .o(this::startCaching)
            .p(a_2.b())
            .a(videoCacheObserver);

    }

    /**
     * The returned Completable does nothing until it is subscribed. The download and cache write
     * happen inside the lambda.
     */
    f startCaching(CacheDtoModel cacheDtoModel) {
        return io.reactivex.b_2.h(() -> {
            VideoModel videoModel = cacheDtoModel.model;
            p extendedDataSpec = new p.b_2()
                .i(videoModel.getUri())
                .h(videoModel.getPosition()) // position is bytes offset
                .g(SIZE_KB_PRECACHE)
                .a();

            p cacheDataSpec = extendedDataSpec.a().f(i.a.a(extendedDataSpec)).a();

            a0_2.a_2 upstreamDataSourceFactory = new b_2(networkClient,
                userAgent,
                /* listener= */ null,
                /* cacheControl= */ null);

            // No listener for cache writes
            g6.c targetDataSource = new g6.c(cache, upstreamDataSourceFactory.a(), CACHE_FLAGS);

            // The flag is cleared before each attempt, so a cancel from an earlier run does not
            // carry over. Only an InterruptedIOException sets it again.
            cacheDtoModel.isCanceled.set(false);

            try {
                // Fetch and write data to cache
                new k(/* dataSource */ targetDataSource,
                /* dataSpec */ cacheDataSpec,
                /* temporaryBuffer */ preCacheBuffer,
                /* progressListener */ null)
                    .a();

            } catch (a0_2.d_2 e) {
                // This failure type is logged and swallowed, so the Completable still completes
                // normally.
                Logger.w(e, e.getMessage());

            } catch (InterruptedIOException e) {
                // When caching is canceled, we get this exception
                Logger.w(e, e.getMessage());
                // A cancellation is reported through the flag, not as an error, and the
                // Completable completes.
                cacheDtoModel.isCanceled.set(true);

            } catch (Exception e) { // Catch 'em all as much as possible
                String msg = String.format(Locale.ENGLISH,
                        "Error pre-caching - uri: %s position: %d size: %d, key: %s userAgent: %s",
                        cacheDataSpec.a,
                        cacheDataSpec.g,
                        cacheDataSpec.h,
                        cacheDataSpec.i,
                        userAgent);

                // Every other exception fails the Completable. The message lists the URI,
                // position, length, key and user agent of the spec that failed.
                throw new VideoPlayerException(msg, e);
            }
        });
    }

    /**
     * Holds the AtomicBoolean returned by isCanceled(). startCaching writes the outcome of each
     * run into it.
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
