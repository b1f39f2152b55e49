/*
 * Manages a single player held in exoPlayer for playing videos on a TextureView. initExoPlayer
 * creates the player once and records the context and a Handler. playVideo then builds a data
 * source, either local or OkHttp behind a disk cache, plus video and audio renderers, and attaches
 * the view's surface at once or when the texture is reported available. currentUrl,
 * currentVideoSurface and playingVideo record what is loaded and whether playback was requested;
 * stopVideo clears them and releaseExoPlayer tears everything down. initExoPlayer must run before
 * playVideo, because both builders skip their work while exoPlayer is null.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.a.a.b_2;
import com.google.android.a.e.h_2;
import com.google.android.a.e.o;
import com.google.android.a.e_2;
import com.google.android.a.f_2;
import com.google.android.a.j;
import com.google.android.a.k;
import com.google.android.a.l;
import com.google.android.a.n;
import com.google.android.a.s;
import com.google.android.a.v;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.http.HttpClientFactory;
import com.fenbelio.mobile.http.ImgurCacheDataSource;
import com.fenbelio.mobile.http.ImgurOkHttpDataSource;
import com.fenbelio.mobile.model.ImageItem;

import g.a.a_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

/**
 * Acts as a player listener itself, so initExoPlayer registers the helper as its first listener.
 */
public class ExoPlayerHelper implements ExoPlayerInterface {

    /**
     * 75 × 1024 × 1024 = 78,643,200 bytes, passed in when the StableSimpleCache for streaming is
     * built.
     */
    public static final int EXO_PLAYER_CACHE_SIZE = 75 * 1024 * 1024;

    /**
     * 256 × 1024 = 262,144 bytes, the value given to the allocator in buildBaseVideoRenderer.
     */
    protected static final int EXO_PLAYER_BUFFER_SIZE = 256 * 1024;

    private static final int MIN_REBUFFER_MS = 1000; /* 1 second */
    private static final int MIN_BUFFER_MS = 250; /* 250 ms */

    /**
     * Matches the two renderers, video and audio, that buildBaseVideoRenderer hands to the player
     * together.
     */
    private static final int RENDERER_COUNT = 2;

    private f_2 exoPlayer;
    /**
     * Every listener registered on exoPlayer, this helper included, so releaseExoPlayer can
     * unregister each one; it is null after release.
     */
    private List<f_2.c_2> listeners;
    private Handler exoPlayerHandler;
    private WeakReference<Context> contextRef;

    /**
     * Set when playback starts or resumes and cleared on pause, stop and release; it keeps
     * playVideo() and pauseVideo() from repeating themselves.
     */
    private boolean playingVideo;
    private String currentUrl;
    /**
     * Set only by the internal texture listener, not when playVideo finds a texture already
     * present.
     */
    private SurfaceTexture currentVideoSurface;
    private boolean drawnToSurface = false;
    /**
     * Reset before each new load and set once a ready state finds a matching track;
     * setAudioPlayback does nothing while it is false.
     */
    private boolean isAudioAvailable;

    private TextureView.SurfaceTextureListener surfaceTextureListener;
    private n.a_2 trackEventListener;
    private ImgurCacheDataSource.OnCacheUsedListener cacheUsedListener;
    private ImgurOkHttpDataSource.OnContentLengthReceivedListener contentLengthReceivedListener;

    /**
     * The previous reader gets e() called before a new one replaces it, and again on release.
     */
    private s.a_2 sourceReader;

    private v videoRenderer;
    private j audioRenderer;
    private o transferListener;

    private PlaybackStateChangeListener playbackStateChangedListener;

    /**
     * Later calls keep the same player but replace the context reference and the Handler. new
     * Handler() binds to the calling thread's Looper, so call this on a thread that has one.
     */
    @Override
    public void initExoPlayer(Context context) {
        if (exoPlayer == null) {
            a_2.b("Created an Exoplayer instance");
            exoPlayer = f_2.b_2.a(RENDERER_COUNT,
                    MIN_BUFFER_MS,
                    MIN_REBUFFER_MS);
            exoPlayer.a(this);
            listeners = new ArrayList<>();
            listeners.add(this);
        }

        // Held weakly so the helper does not keep the context alive; both builders skip building
        // once the reference is cleared.
        contextRef = new WeakReference<>(context);

        exoPlayerHandler = new Handler();
    }

    /**
     * Unregisters each tracked listener before calling d(), then clears the playback state so a
     * later initExoPlayer starts fresh. The cache, transfer, content-length and playback-state
     * listeners and contextRef survive release.
     */
    @Override
    public void releaseExoPlayer() {
        if (exoPlayer != null) {
            if (listeners != null) {
                for (f_2.c_2 listener : listeners) {
                    exoPlayer.b(listener);
                }
                listeners.clear();
                listeners = null;
            }

            videoRenderer = null;
            audioRenderer = null;

            if (sourceReader != null) {
                sourceReader.e();
                sourceReader = null;
            }

            exoPlayer.d();

            a_2.b("Destroyed an Exoplayer instance");
        }


        if (exoPlayerHandler != null) {
            exoPlayerHandler = null;
        }

        drawnToSurface = false;
        playingVideo = false;
        currentUrl = null;
        currentVideoSurface = null;
        exoPlayer = null;
        surfaceTextureListener = null;
        trackEventListener = null;
    }

    /**
     * Ignored without a player, since the list exists only while the player does; recording the
     * listener lets release unregister it.
     */
    public void addExoPlayerListener(f_2.c_2 listener) {
        if (exoPlayer != null) {
            exoPlayer.a(listener);
            listeners.add(listener);
        }
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        this.surfaceTextureListener = listener;
    }

    public void setTrackEventListener(n.a_2 listener) {
        this.trackEventListener = listener;
    }

    /**
     * State 4 scans the source's tracks before notifying onStartPlayback, so isAudioAvailable is
     * settled by the time listeners hear of the start. sourceReader must already be built by
     * playVideo when this state arrives.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (exoPlayer != null) {
            switch (playbackState) {
                case 4: // ready
                    int numTracks = sourceReader.c();
                    // Stops at the first match and never clears the flag; playVideo resets it
                    // before each load.
                    for (int i = 0; i < numTracks; i++) {
                        if (sourceReader.a(i).b.contains("audio")) {
                            isAudioAvailable = true;
                            break;
                        }
                    }
                    if (playbackStateChangedListener != null) {
                        playbackStateChangedListener.onStartPlayback();
                    }
                    break;
                case 5: // ended, rewind to loop
                    // Passes 0 to the same call that seekTo uses.
                    exoPlayer.a(0L);
                    break;
            }
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
    }

    @Override
    public void onPlayerError(e_2 error) {
    }

    /**
     * Compares the image's mp4 URL with the loaded URL string, not with playingVideo, so a paused
     * video still counts. Example: loaded "a.mp4" and image mp4 "a.mp4" give true even after
     * pauseVideo.
     */
    boolean isCurrentlyPlaying(ImageItem image) {
        if (image != null && !TextUtils.isEmpty(image.getMp4())) {
            boolean same = TextUtils.equals(image.getMp4(), getCurrentUrl() == null ? null : getCurrentUrl().toString());
            boolean playing = !TextUtils.isEmpty(getCurrentUrl() == null ? null : getCurrentUrl().toString()) && same;
            return playing;
        }
        return false;
    }

    public boolean isAudioAvailable() {
        return isAudioAvailable;
    }

    /**
     * Acts only while playingVideo is true, passing false to the call that startVideoPlayback
     * makes with true.
     */
    public void pauseVideo() {
        if (exoPlayer != null && playingVideo) {
            a_2.b("Pausing video playback: url: %s", currentUrl);
            exoPlayer.a(false);
            playingVideo = false;
        }
    }

    public void playVideo() {
        if (exoPlayer != null && !playingVideo) {
            a_2.b("Playing video playback: url: %s", currentUrl);
            exoPlayer.a(true);
            playingVideo = true;
        }
    }

    /**
     * Returns -1 before initExoPlayer or after release.
     */
    public long getVideoDuration() {
        return exoPlayer == null ? -1 : exoPlayer.e();
    }

    public long getCurrentPosition() {
        return exoPlayer == null ? -1 : exoPlayer.f();
    }

    public void seekTo(long milli) {
        if (exoPlayer != null) {
            exoPlayer.a(milli);
        }
    }

    /**
     * Returns -1 without a player.
     */
    public int getBufferedPercentage() {
        return exoPlayer == null ? -1 : exoPlayer.g();
    }

    /**
     * Treats the URL as remote, so it goes through the network and cache chain.
     */
    public void playVideo(String url, long seekPos, TextureView surface, boolean withSound) {
        playVideo(url, seekPos, surface, false, withSound);
    }

    /**
     * A null view does nothing. A different URL stops the old video first, and the same URL while
     * playing is refused. The same URL while paused is rebuilt from scratch, and it starts at once
     * if the texture exists or else when the view reports it.
     */
    public void playVideo(String url, long seekPos, TextureView surface, boolean isLocalVideo, boolean withSound) {
        if (surface != null) {
            if (!TextUtils.isEmpty(currentUrl)) {
                if (!currentUrl.equals(url)) {
                    // Different video, so make sure the previous video shuts down
                    stopVideo();
                } else if (isPlayingVideo()) {
                    // Asked to play the same video that we are already playing
                    a_2.a(new Exception(), "Not starting playback because video already playing: url: %s", currentUrl);
                    return;
                }
            }

            // Cleared so a flag from the last video cannot enable sound; the next ready state sets
            // it again.
            isAudioAvailable = false;

            if (playbackStateChangedListener != null) {
                playbackStateChangedListener.onPreStartPlayback();
            }

            // Set before building, so getCurrentUrl reports the new URL even when a builder skips
            // its work.
            currentUrl = url;

            if (isLocalVideo) {
                buildLocalVideoRenderer(url);
            } else {
                buildStreamingVideoRenderer(url, seekPos);
            }

            // On the else path currentVideoSurface is not updated, so isReadyToPlay and
            // playVideo(boolean) rely on a surface that came through the internal listener.
            // Installing the listener replaces the view's own listener, and the caller's listener
            // is reached through surfaceTextureListener.
            if (surface.getSurfaceTexture() == null) {
                surface.setSurfaceTextureListener(createInternalSurfaceTextureListener(url, withSound));
            } else {
                startVideoPlayback(url, surface.getSurfaceTexture(), withSound);
            }
        }
    }

    /**
     * Restarts on the remembered surface without rebuilding renderers; stopVideo clears both the
     * URL and the surface, so afterwards this does nothing.
     */
    public void playVideo(boolean withSound) {
        if (currentUrl != null && currentVideoSurface != null) {
            startVideoPlayback(currentUrl, currentVideoSurface, withSound);
        }
    }

    /**
     * Wraps the texture in a new Surface for the video renderer and sends 1.0f with sound or 0.0f
     * without to the audio renderer. A prior build is required because videoRenderer is passed as
     * it is.
     */
    private void startVideoPlayback(String url, SurfaceTexture surfaceTexture, boolean withSound) {
        if (exoPlayer != null) {
            Surface s = new Surface(surfaceTexture);
            exoPlayer.a(videoRenderer, 1, s);
            if (audioRenderer != null) {
                exoPlayer.a(audioRenderer, 1, withSound ? 1.0f : 0.0f);
            }
            exoPlayer.a(true);
            a_2.b("Playing video: " + url);
            playingVideo = true;
        }
    }

    /**
     * Uses a source built from the context and user agent instead of the network and cache chain;
     * it is skipped without a player or a live context.
     */
    private void buildLocalVideoRenderer(String url) {
        if (url != null && exoPlayer != null && contextRef != null && contextRef.get() != null) {

            Uri uri = Uri.parse(url);
            com.google.android.a.e.f_2 loadControl = new com.google.android.a.e.j(contextRef.get(),
                    ImgurApplication.getExoPlayerUserAgent());
            buildBaseVideoRenderer(uri, loadControl);
        }
    }

    /**
     * Chains an OkHttp source with 30-second connect and read timeouts behind a StableSimpleCache
     * in the app cache directory. seekPos is passed to setContentLength on the cache source.
     */
    private void buildStreamingVideoRenderer(String url, long seekPos) {
        if (url != null && exoPlayer != null && contextRef != null && contextRef.get() != null) {

            Uri uri = Uri.parse(url);

            // Don't use OkHttp's cache for streaming videos.
            OkHttpClient client = HttpClientFactory.getOkHttpClient()
                    .newBuilder()
                    .cache(null) // Disable OkHttp cache since we're using our ExoCache
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            ImgurOkHttpDataSource loadControl;

            loadControl = new ImgurOkHttpDataSource(client,
                    ImgurApplication.getExoPlayerUserAgent(), null, transferListener,
                    createCacheControl());

            // Attached only when set, while cacheUsedListener below is passed even when null.
            if (contentLengthReceivedListener != null) {
                loadControl.setOnContentLengthReceivedListener(contentLengthReceivedListener);
            }

            // Our custom extended cache
            StableSimpleCache cache = new StableSimpleCache(ImgurApplication.getInstance().getCacheDir(),
                    new com.google.android.a.e.a.e_2(EXO_PLAYER_CACHE_SIZE));

            ImgurCacheDataSource cacheSource = new ImgurCacheDataSource(cache, loadControl, false, false);

            cacheSource.setOnCacheUsedListener(cacheUsedListener);
            cacheSource.setContentLength(seekPos);

            buildBaseVideoRenderer(uri, cacheSource);
        }
    }

    /**
     * Builds one source over the URI with a value of 512 × 1024 = 524,288 and a single extractor.
     * The video and audio renderers share that source and post events on exoPlayerHandler.
     * contextRef must still hold a context, which both callers check first.
     */
    private void buildBaseVideoRenderer(Uri uri, com.google.android.a.e.f_2 dataSource) {
        h_2 allocator = new h_2(EXO_PLAYER_BUFFER_SIZE);
        com.google.android.a.c.e_2[] extractor = new com.google.android.a.c.e_2[1];
        extractor[0] = new com.google.android.a.c.c.e_2();
        com.google.android.a.c.h_2 h = new com.google.android.a.c.h_2(uri, dataSource,
                allocator, 512 * 1024, extractor);

        // Mirrors releaseExoPlayer so the previous reader gets e() before the field is
        // overwritten.
        if (sourceReader != null) {
            sourceReader.e();
        }
        sourceReader = h.a();

        videoRenderer = new n(contextRef.get(), h, k.a, 1,
                100, exoPlayerHandler, createInternalVideoEventListener(), 50);

        audioRenderer = new j(h, k.a, exoPlayerHandler,
                createInternalAudioEventListener());

        exoPlayer.a(videoRenderer, audioRenderer);
    }

    /**
     * Sets max-age and max-stale to 1,000,000 days, about 2,740 years, and passes them to each
     * streaming data source.
     */
    private CacheControl createCacheControl() {
        return new CacheControl.Builder()
                .maxAge(1000000, TimeUnit.DAYS)
                .maxStale(1000000, TimeUnit.DAYS)
                .build();
    }

    /**
     * Calls c() and seeks to 0, then clears the URL, surface and flags even without a player and
     * notifies onStopPlayback. The renderers and sourceReader stay until the next build or
     * release.
     */
    public void stopVideo() {
        if (exoPlayer != null) {
            a_2.b("Stopping video playback: url: %s", currentUrl);
            exoPlayer.c();
            exoPlayer.a(0L);
        }
        drawnToSurface = false;
        playingVideo = false;
        currentVideoSurface = null;
        currentUrl = null;

        if (playbackStateChangedListener != null) {
            playbackStateChangedListener.onStopPlayback();
        }
    }

    /**
     * Does nothing until a ready state has found an audio track, then sends 1.0f or 0.0f the way
     * startVideoPlayback does.
     */
    public void setAudioPlayback(boolean enabled) {
        if (isAudioAvailable && exoPlayer != null && audioRenderer != null) {
            exoPlayer.a(audioRenderer, 1, enabled ? 1.0f : 0.0f);
        }
    }

    /**
     * True only after a texture arrived through the internal listener for a loaded URL; stopVideo
     * and texture destruction make it false.
     */
    public boolean isReadyToPlay() {
        return (!TextUtils.isEmpty(currentUrl) && currentVideoSurface != null);
    }

    public boolean isPlayingVideo() {
        return playingVideo;
    }

    /**
     * Parses the string anew on each call and returns null for null or empty.
     */
    public Uri getCurrentUrl() {
        if (!TextUtils.isEmpty(currentUrl)) {
            return Uri.parse(currentUrl);
        } else {
            return null;
        }
    }

    /**
     * Forwards each callback to the caller's listener first, then handles playback. url and
     * withSound are captured from the playVideo call that installed the listener.
     */
    private TextureView.SurfaceTextureListener createInternalSurfaceTextureListener(final String url, final boolean withSound) {
        return new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (surfaceTextureListener != null) {
                    surfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
                }
                // Kept so that playVideo(boolean) and isReadyToPlay can use it later.
                currentVideoSurface = surface;
                startVideoPlayback(url, surface, withSound);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (surfaceTextureListener != null) {
                    surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (surfaceTextureListener != null) {
                    surfaceTextureListener.onSurfaceTextureDestroyed(surface);
                }

                // The Surface has been destroyed, so clear it from the video renderer.
                if (videoRenderer != null && exoPlayer != null) {
                    exoPlayer.b(videoRenderer, 1, null);
                }

                drawnToSurface = false;
                // Cleared only if it is the texture being destroyed, so a newer surface is kept.
                if (currentVideoSurface == surface) {
                    currentVideoSurface = null;
                }

                // Returning true tells the TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                if (surfaceTextureListener != null) {
                    surfaceTextureListener.onSurfaceTextureUpdated(surface);
                }
            }
        };
    }

    /**
     * Relays events to trackEventListener when it is set and records the first draw; decoder and
     * crypto callbacks are empty.
     */
    private n.a_2 createInternalVideoEventListener() {
        return new n.a_2() {

            @Override
            public void onDroppedFrames(int frameCount, long elapsedMs) {
                if (trackEventListener != null) {
                    trackEventListener.onDroppedFrames(frameCount, elapsedMs);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (trackEventListener != null) {
                    trackEventListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                }
            }

            @Override
            public void onDrawnToSurface(Surface surface) {
                if (trackEventListener != null) {
                    trackEventListener.onDrawnToSurface(surface);
                }

                if (!drawnToSurface) {
                    drawnToSurface = true;
                }
            }

            @Override
            public void onDecoderInitializationError(l.a_2 decoderInitializationException) {
            }

            @Override
            public void onCryptoError(MediaCodec.CryptoException cryptoException) {
            }

            @Override
            public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            }
        };
    }

    /**
     * All audio callbacks here are empty.
     */
    private j.a_2 createInternalAudioEventListener() {
        return new j.a_2() {
            @Override
            public void onAudioTrackInitializationError(b_2.d_2 e) {
            }

            @Override
            public void onAudioTrackWriteError(b_2.f_2 e) {
            }

            @Override
            public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            }

            @Override
            public void onDecoderInitializationError(l.a_2 decoderInitializationException) {
            }

            @Override
            public void onCryptoError(MediaCodec.CryptoException cryptoException) {
            }

            @Override
            public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            }
        };
    }

    /**
     * Read when a streaming source is built, so a change applies to the next playVideo.
     */
    public void setOnCacheUsedListener(ImgurCacheDataSource.OnCacheUsedListener listener) {
        cacheUsedListener = listener;
    }

    /**
     * Read at each event, so it takes effect at once and survives release.
     */
    public void setOnPlaybackStateChanged(PlaybackStateChangeListener listener) {
        playbackStateChangedListener = listener;
    }

    /**
     * Read when a streaming source is built; it is not cleared on release.
     */
    public void setOnFileTransferListener(o listener) {
        transferListener = listener;
    }

    public void setOnContentLengthReceivedListener(ImgurOkHttpDataSource.OnContentLengthReceivedListener listener) {
        contentLengthReceivedListener = listener;
    }

    /**
     * onPreStartPlayback fires before each load, onStartPlayback on every ready state, and
     * onStopPlayback on every stopVideo.
     */
    public interface PlaybackStateChangeListener {
        void onPreStartPlayback();
        void onStartPlayback();
        void onStopPlayback();
    }

}
