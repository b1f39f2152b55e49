/*
 * Shares one player instance among many PlayerViewModel objects, and only the one held in
 * currentPlayerView drives it. Calls made for any other view model just update that view model's
 * VideoModel, so its state is ready if it becomes current later. setPlayer switches the active
 * view model: it pauses the previous one, attaches a SurfaceListener to the new TextureView,
 * builds renderers over a network or local data source, and then applies the model's autoplay,
 * position and audio settings. Two inner listener classes send player, renderer and data transfer
 * events back to the current view's VideoPlayerView callbacks. Until init runs, and again after
 * release, the exoPlayer field is null and most methods do nothing.
 */
package com.fenbelio.mobile.gallery.inside.video.internal;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.google.android.a.a.b_2;
import com.google.android.a.e.a.e_2;
import com.google.android.a.e.h_2;
import com.google.android.a.e.o;
import com.google.android.a.f_2;
import com.google.android.a.j;
import com.google.android.a.k;
import com.google.android.a.l;
import com.google.android.a.n;
import com.google.android.a.s;
import com.google.android.a.v;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.gallery.inside.StableSimpleCache;
import com.fenbelio.mobile.http.HttpClientFactory;
import com.fenbelio.mobile.http.ImgurCacheDataSource;
import com.fenbelio.mobile.http.ImgurOkHttpDataSource;
import com.fenbelio.mobile.util.ViewUtils;

import g.a.a_2;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

public class ImgurExoPlayer {

    // Exoplayer configuration variables
    private static final int EXO_PLAYER_BUFFER_SIZE         = 0x40000; // 256kb
    /**
     * 75 * 1024 * 1024 = 78,643,200 bytes, handed to the e_2 instance that each StableSimpleCache
     * is built with.
     */
    private static final int EXO_PLAYER_CACHE_SIZE          = 75 * 1024 * 1024; // 75MB
    /**
     * Matches the two renderers, video and audio, that buildBaseVideoRenderer hands to the player.
     */
    private static final int RENDERER_COUNT                 = 2;
    private static final int MIN_BUFFER_MS                  = 250;
    private static final int MIN_REBUFFER_MS                = 1000;

    /**
     * Null before init and after release; most public methods check it and return without effect
     * when it is null.
     */
    private f_2 exoPlayer;
    /**
     * Created by init on the calling thread's looper and passed to both renderers together with
     * internalListeners.
     */
    private Handler exoPlayerHandler;
    private ExoPlayerListener internalListeners;
    private v videoRenderer;
    private j audioRenderer;
    /**
     * Kept so its e() can be called before buildBaseVideoRenderer replaces it and when release
     * tears the player down.
     */
    private s.a_2 sourceReader;
    private ViewListeners viewListeners;

    /**
     * Set by loadStreams and cleared by the first ready state in stateReady. While it is set,
     * playVideo holds back onPlaybackStarted, so the view hears it only once the stream is ready.
     */
    private boolean isInitialVideoLoad = false;
    /**
     * Set by seekTo and cleared when stateReady sees a ready state after a seek. This way two
     * quick seeks, for example to 1000 and then to 5000, fire onSeekStarted once and
     * onSeekCompleted once.
     */
    private boolean isSeeking = false;

    /**
     * The one view model bound to the player. setPlayer sets it, and releasePlayer and release
     * clear it. Matching uses PlayerViewModel.equals, which compares VideoModels, so a new view
     * model wrapping the same video counts as current.
     */
    private PlayerViewModel currentPlayerView;

    public void init() {
        // Calling init again keeps an existing player and its listeners, but the handler below is
        // replaced on every call.
        if (exoPlayer == null) {
            a_2.b("Created an Exoplayer instance");
            exoPlayer = f_2.b_2.a(RENDERER_COUNT, MIN_BUFFER_MS, MIN_REBUFFER_MS);
            internalListeners = new ExoPlayerListener();
            viewListeners = new ViewListeners();
            exoPlayer.a(internalListeners);
        }

        exoPlayerHandler = new Handler();
    }

    public void release() {
        // Pause first so the position and pause frame are stored in the model before the player
        // goes away.
        if (currentPlayerView != null) {
            pauseVideo(currentPlayerView);
        }

        if (exoPlayer != null) {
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

        // explicitly dereference the player and listeners
        currentPlayerView = null;
        exoPlayer = null;
        internalListeners = null;
        viewListeners = null;
    }

    public PlayerViewModel getCurrentPlayer() {
        return currentPlayerView;
    }

    /**
     * Internal play method to assist in play/pause logic
     *
     * @param viewModel The view model whose stream is being played
     */
    public void playVideo(PlayerViewModel viewModel) {
        if (exoPlayer != null && viewModel != null) {
            // Acts on the player only for the current view model, and only when exoPlayer.b() is
            // false, the opposite of the check in pauseVideo.
            if (isCurrentPlayer(viewModel) && !exoPlayer.b()) {
                a_2.b("Playing video playback - url: %s", currentPlayerView.getModel().getUri());
                exoPlayer.a(true);
                // Restores the position the model holds, as saved earlier by pauseVideo, seekTo or
                // the SurfaceListener frame updates.
                exoPlayer.a(viewModel.getPosition());
                viewModel.getTextureView().setVisibility(View.VISIBLE);
                // During the initial load, stateReady sends this callback once the stream is
                // ready.
                if (!isInitialVideoLoad) {
                    viewModel.getView().onPlaybackStarted();
                }
            }
            // Set even for a view model that is not current. stateReady reads this flag to decide
            // whether to show the texture and report playback once loading finishes.
            viewModel.getModel().setPlaying(true);
        }
    }

    /**
     * Pauses the currently playing stream.
     *
     * @param viewModel the view model whose stream is being paused
     */
    public void pauseVideo(PlayerViewModel viewModel) {
        if (exoPlayer != null && viewModel != null) {
            if (isCurrentPlayer(viewModel) && exoPlayer.b()) {
                a_2.b("Pausing video playback - url: %s", currentPlayerView.getModel().getUri());
                // Get a snapshot of the texture view at a quarter of its size
                int width = viewModel.getTextureView().getWidth();
                int height = viewModel.getTextureView().getHeight();
                float scale = 0.25f;
                float scaledWidth = width * scale;
                float scaledHeight = height * scale;
                // Worked example: a 1080x1920 view gives a 270x480 snapshot. A 3x3 view scales to
                // 0.75 on each side and fails this check, and so does a view not yet laid out
                // (0x0); in those cases the pause frame is cleared.
                if (scaledWidth > 1.0f && scaledHeight > 1.0f) {
                    Bitmap pauseFrame = Bitmap.createBitmap(Math.round(scaledWidth),
                            Math.round(scaledHeight), Bitmap.Config.ARGB_8888);
                    // TextureView.getBitmap(Bitmap) copies the current frame into the given
                    // bitmap, scaled to its size, and returns that bitmap.
                    viewModel.getModel().setPauseFrame(viewModel.getTextureView().getBitmap(pauseFrame));
                } else {
                    viewModel.getModel().setPauseFrame(null);
                }
                // The position is saved before the player is touched so a later playVideo or
                // setPlayer can resume from it.
                viewModel.getModel().setPosition(exoPlayer.f());
                exoPlayer.a(false);
                viewModel.getView().onPlaybackPaused();
            }
            // Cleared for any view model, current or not.
            viewModel.getModel().setPlaying(false);
        }
    }


    /**
     * This will pause the player and reset the playback position to 0 if the provided viewModel is
     * the current player. If the provided view model is not the current player, it only resets the
     * model's playback state.
     *
     * @param viewModel the viewModel to stop
     */
    public void stopVideo(PlayerViewModel viewModel) {
        if (exoPlayer != null) {
            if (isCurrentPlayer(viewModel)) {
                a_2.b("Stopping video playback - url: %s", currentPlayerView.getModel().getUri());
                exoPlayer.a(false);
                // Rewinds to 0 and sends the same renderer message that setAudio uses, here with
                // 0f, so the player agrees with the audio flag cleared on the model below.
                exoPlayer.a(0L);
                exoPlayer.a(audioRenderer, 1, 0f);
                viewModel.getView().onPlaybackStopped();
            }
            viewModel.getModel().setPlaying(false);
            viewModel.getModel().setPosition(0);
            viewModel.getModel().setAudioEnabled(false);
        }
    }

    public void seekTo(PlayerViewModel viewModel, long position) {
        if (exoPlayer != null && viewModel != null) {
            if (isCurrentPlayer(viewModel)) {
                a_2.b("Seeking video playback - url: %s from: %d to: %d",
                        currentPlayerView.getModel().getUri(), exoPlayer.f(), position);
                exoPlayer.a(position);
                // Only the first seek of a run notifies the view; later seeks before a ready state
                // just move the position.
                if (!isSeeking) {
                    currentPlayerView.getView().onSeekStarted();
                }
                isSeeking = true;
            }
            // Stored even for a view model that is not current, so updatePlayerFromModel seeks
            // there when that view model is later set without autoplay.
            viewModel.getModel().setPosition(position);
        }
    }

    public void openFullscreen(PlayerViewModel viewModel) {
        // Pauses first so the model holds the paused position and frame when the view is asked for
        // fullscreen.
        pauseVideo(viewModel);
        viewModel.getView().onFullscreenRequested();
    }

    public void toggleAudio(PlayerViewModel viewModel) {
        if (exoPlayer != null && viewModel != null) {
            // Inverts the model's flag and passes true so the current view is told through
            // onAudioToggled.
            setAudio(viewModel, !viewModel.isAudioEnabled(), true);
        }
    }

    public boolean isCurrentPlayer(PlayerViewModel viewModel) {
        return currentPlayerView != null && currentPlayerView.equals(viewModel);
    }

    public void releasePlayer(PlayerViewModel viewModel, boolean keepPauseFrame) {
        // Pausing and detaching happen only for the current view model. The pause-frame and
        // listener cleanup below runs for any view model.
        if (isCurrentPlayer(viewModel)) {
            // Pause first so the position and pause frame are saved to the model
            pauseVideo(viewModel);
            exoPlayer.c();
            currentPlayerView = null;
        }
        if (!keepPauseFrame) {
            // Drop the pause frame to release memory
            viewModel.getModel().setPauseFrame(null);
        }
        // Marking the old listener released makes any late surface callbacks from this TextureView
        // do nothing.
        if (viewModel.getTextureView().getSurfaceTextureListener() instanceof SurfaceListener) {
            ((SurfaceListener) viewModel.getTextureView().getSurfaceTextureListener()).release();
        }
        viewModel.getTextureView().setSurfaceTextureListener(null);
    }

    /**
     * Only way to register/load a new stream. Must call this in order for stream to be "active"
     *
     * @param viewModel The view model to act on
     * @param autoplay Boolean to see whether or not the player should start playing by default.
     */
    public void setPlayer(PlayerViewModel viewModel, boolean autoplay) {
        if (exoPlayer != null && viewModel != null) {
            // Setting the current view model again reapplies its model state without reloading the
            // streams.
            if (isCurrentPlayer(viewModel)) {
                updatePlayerFromModel(viewModel, autoplay);
            } else {
                VideoModel videoModel = viewModel.getModel();

                // The previous view model is paused only if it is playing, so its position and
                // frame are stored before it loses the player.
                if (currentPlayerView != null && currentPlayerView.isPlaying()) {
                    pauseVideo(currentPlayerView);
                }
                a_2.b("Setting new player - url: %s", videoModel.getUri());
                currentPlayerView = viewModel;
                // The listener is attached before loading so surface availability and destruction
                // for this TextureView reach the new view model.
                viewModel.getTextureView().setSurfaceTextureListener(new SurfaceListener(this, viewModel));
                loadStreams(viewModel.getTextureView(), videoModel.getUri(), videoModel.getSize());
                // Runs right after loading begins. isInitialVideoLoad is now true, so a playVideo
                // here defers onPlaybackStarted to stateReady.
                updatePlayerFromModel(viewModel, autoplay);
            }
        }
    }

    private void updatePlayerFromModel(PlayerViewModel viewModel, boolean autoplay) {
        if (autoplay) {
            playVideo(viewModel);
        } else {
            // Seeks to the stored position and then pauses, so a view model that is not
            // autoplaying shows its saved spot.
            seekTo(viewModel, viewModel.getPosition());
            pauseVideo(viewModel);
        }
        // Reapplies the model's audio flag to the player without notifying the view.
        setAudio(viewModel, viewModel.isAudioEnabled(), false);
    }


    private void loadStreams(final TextureView textureView, final Uri uri, long contentLength) {
        // Set before the renderers are built so the next ready state is handled as the initial
        // load.
        isInitialVideoLoad = true;
        // An "https" or "http" URI streams through the cached network source. Any other scheme,
        // including a null scheme from a relative URI, uses the local source.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            buildStreamingVideoRenderer(uri, contentLength);
        } else {
            buildLocalVideoRenderer(uri);
        }
        ViewUtils.setVisibilitySafely(textureView, View.VISIBLE);
        // To set the Surface onto the renderer, we need to wait for the SurfaceTexture to become
        // available, which may take multiple UI frames.  We post a Runnable to the TextureView
        // handler every frame and message the videoRenderer when the TextureView is ready.
        textureView.post(new Runnable() {
            @Override
            public void run() {
                // Stops polling once the player is released or a different view model with another
                // TextureView has become current.
                if (exoPlayer != null && currentPlayerView != null
                        && currentPlayerView.getTextureView() == textureView) {
                    if (textureView.isAvailable()) {
                        exoPlayer.a(videoRenderer, 1, new Surface(textureView.getSurfaceTexture()));
                    } else {
                        // Posts itself again to retry on a later pass of the UI loop until the
                        // SurfaceTexture exists.
                        textureView.post(this);
                    }
                }
            }
        });
    }

    private void buildLocalVideoRenderer(Uri uri) {
        if (uri != null && exoPlayer != null) {
            // ViewListeners is not attached here, so local files produce no buffer or cache events
            // for the view.
            com.google.android.a.e.f_2 dataSource = new com.google.android.a.e.j(
                    ImgurApplication.component().app(), ImgurApplication.getExoPlayerUserAgent());
            buildBaseVideoRenderer(uri, dataSource);
        }
    }

    private void buildStreamingVideoRenderer(Uri uri, long contentLength) {
        if (uri != null && exoPlayer != null) {
            // Disable the OkHttp cache, caching is done by the cache data source below
            OkHttpClient sharedOkHttpClient = HttpClientFactory.getOkHttpClient().newBuilder().cache(null).
                    connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            // viewListeners is passed both as a constructor argument and, below, as the
            // content-length listener.
            ImgurOkHttpDataSource okHttpDataSource = new ImgurOkHttpDataSource(sharedOkHttpClient,
                    ImgurApplication.getExoPlayerUserAgent(), null/*predicate*/, viewListeners,
                    createCacheControl());
            okHttpDataSource.setOnContentLengthReceivedListener(viewListeners);

            // Wrap the upstream data source in an ImgurCacheDataSource
            StableSimpleCache simpleCache = new StableSimpleCache(
                    ImgurApplication.getInstance().getCacheDir(),
                    new e_2(EXO_PLAYER_CACHE_SIZE));
            ImgurCacheDataSource dataSource = new ImgurCacheDataSource(
                    simpleCache, okHttpDataSource, false, false);
            dataSource.setOnCacheUsedListener(viewListeners);
            // The size from the VideoModel, passed in by setPlayer, is forwarded to the cache data
            // source.
            dataSource.setContentLength(contentLength);

            buildBaseVideoRenderer(uri, dataSource);
        }
    }

    private void buildBaseVideoRenderer(Uri uri, com.google.android.a.e.f_2 dataSource) {
        // The allocator uses 0x40000 = 262,144 bytes, and the sample source below gets twice that,
        // 524,288 bytes.
        h_2 allocator = new h_2(EXO_PLAYER_BUFFER_SIZE);
        com.google.android.a.c.e_2[] extractor =
                new com.google.android.a.c.e_2[] { new com.google.android.a.c.c.e_2() };
        ImgurApplication applicationContext = ImgurApplication.component().app();
        com.google.android.a.c.h_2 sampleSource = new com.google.android.a.c.h_2(
                uri, dataSource, allocator, EXO_PLAYER_BUFFER_SIZE * 2, extractor);
        // The previous reader's e() is called before it is replaced, so only one reader is held at
        // a time.
        if (sourceReader != null) {
            sourceReader.e();
        }
        sourceReader = sampleSource.a();
        // Both renderers share the same sample source, handler and internalListeners, which
        // implements both renderers' listener interfaces.
        videoRenderer = new n(applicationContext, sampleSource,
                k.a, 1,
                100L, exoPlayerHandler, internalListeners, 50);
        audioRenderer = new j(sampleSource,
                k.a, exoPlayerHandler, internalListeners);
        exoPlayer.a(videoRenderer, audioRenderer);
        // Start muted
        exoPlayer.b(audioRenderer, 1, 0f);
    }

    private CacheControl createCacheControl() {
        // Override the cache control so the content keeps being stored in case this video is
        // viewed again.
        int maxAge = 1000000, maxStale = 1_000_000;
        return new CacheControl.Builder().maxAge(maxAge, TimeUnit.DAYS)
                .maxStale(maxStale, TimeUnit.DAYS).build();
    }

    private void setAudio(PlayerViewModel viewModel, boolean enabled, boolean postToListener) {
        // The model is updated for any view model. The player itself is changed only when this
        // view model is current.
        viewModel.getModel().setAudioEnabled(enabled);
        if (isCurrentPlayer(viewModel)) {
            // Message 1 sets the volume of the audio renderer
            exoPlayer.a(audioRenderer, 1, enabled ? 1f : 0f);
            if (postToListener) {
                viewModel.getView().onAudioToggled(enabled);
            }
        }
    }


    /***
     * helper listener class to inform ImgurExoPlayer when the Surface is ready since that occurs asynchronously
     */
    private static class SurfaceListener implements TextureView.SurfaceTextureListener {

        private final ImgurExoPlayer player;
        private final PlayerViewModel viewModel;
        /**
         * Set by releasePlayer. Once it is set, all callbacks below ignore events.
         */
        private boolean isReleased;

        public void release() {
            this.isReleased = true;
        }

        SurfaceListener(ImgurExoPlayer player, PlayerViewModel viewModel) {
            this.player = player;
            this.viewModel = viewModel;
            this.isReleased = false;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Covers a surface that becomes available after loadStreams stopped polling, for
            // example when the TextureView is recreated.
            if (!isReleased && player.isCurrentPlayer(viewModel)) {
                player.exoPlayer.a(player.videoRenderer, 1,
                        new Surface(viewModel.getTextureView().getSurfaceTexture()));
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (!isReleased) {
                if (player.isCurrentPlayer(viewModel)) {
                    // Pausing stores the pause frame and position before the surface is removed
                    // from the video renderer.
                    player.pauseVideo(viewModel);
                    player.exoPlayer.b(player.videoRenderer, 1, null);
                }
                // Hands the view the saved snapshot so it can show a still image. The snapshot is
                // null if no pause happened or the view was too small.
                viewModel.getView().onVideoFrameDestroyed(viewModel.getModel().getPauseFrame());
            }
            // Returning true tells TextureView it may release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            if (!isReleased && player.isCurrentPlayer(viewModel)) {
                // Each new frame copies the player's position and buffer value into the model,
                // where the PlayerViewModel getters read them.
                viewModel.getModel().setPosition(player.exoPlayer.f());
                viewModel.getModel().setBufferPercentage(player.exoPlayer.g());
            }
        }
    }

    /**
     * This class forwards player and renderer events to the current player view.
     */
    private class ExoPlayerListener implements f_2.c_2, j.a_2, n.a_2 {

        // called when player ready state or playWhenReady is changed
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            if (exoPlayer != null && currentPlayerView != null) {
                switch (state) {
                    case 4: // the player is ready to play
                        stateReady();
                        break;
                    case 5: // playback has ended
                        currentPlayerView.getView().onVideoFinished();
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * A ready state is handled either as the end of the initial load or as the end of a seek,
         * in that order of priority.
         */
        private void stateReady() {
            try {
                // The ready state can be reached while playing to signal seek completion.
                if (isInitialVideoLoad) {
                    isInitialVideoLoad = false;
                    // The duration is read once per load, when the first ready state arrives.
                    currentPlayerView.getModel().setDuration(exoPlayer.e());
                    // This is where the texture is shown and onPlaybackStarted is sent if
                    // playVideo was called while the stream was still loading.
                    if (currentPlayerView.getModel().isPlaying()) {
                        currentPlayerView.getTextureView().setVisibility(View.VISIBLE);
                        currentPlayerView.getView().onPlaybackStarted();
                    }
                } else if (isSeeking) {
                    currentPlayerView.getView().onSeekCompleted();
                    isSeeking = false;
                }
            } catch (IllegalStateException possibleReleasedException) {
                // The exception is logged through the app's crash reporter rather than rethrown,
                // so a ready event that arrives late does not crash the app.
                ImgurApplication.component().crashlytics().logException(possibleReleasedException);
            }
        }

        @Override
        public void onPlayWhenReadyCommitted() { /*no-op*/ }
        @Override
        public void onPlayerError(com.google.android.a.e_2 error) {
            // Player errors are only logged with the current URI. No view callback is fired and no
            // state is reset.
            if (currentPlayerView != null) {
                a_2.d(error, "onPlayerError() - url: %s", currentPlayerView.getModel().getUri().toString());
            } else {
                a_2.d(error, "onPlayerError() - Unknown Player");
            }
        }

        @Override
        public void onDroppedFrames(int count, long elapsed) { /*no-op*/ }
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelRatio) {
            // Forwards the size and rotation values unchanged to the current view.
            if (currentPlayerView != null) {
                currentPlayerView.getView().onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelRatio);
            }
        }
        @Override
        public void onDrawnToSurface(Surface surface) {
            if (currentPlayerView != null) {
                // Sent on the first frame drawn to the surface.
                currentPlayerView.getView().onFirstFrameRendered();
            }
        }
        @Override
        public void onAudioTrackInitializationError(b_2.d_2 e) {
            if (currentPlayerView != null) {
                a_2.d(e, "onAudioTrackInitializationError() - url: %s", currentPlayerView.getModel().getUri().toString());
            } else {
                a_2.d(e, "onAudioTrackInitializationError() - Unknown player");
            }
        }
        @Override
        public void onAudioTrackWriteError(b_2.f_2 e) {
            if (currentPlayerView != null) {
                a_2.d(e, "onAudioTrackWriteError() - url: %s", currentPlayerView.getModel().getUri().toString());
            } else {
                a_2.d(e, "onAudioTrackWriteError() - Unknown player");
            }
        }
        @Override
        public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) { /*no-op*/ }
        @Override
        public void onDecoderInitializationError(l.a_2 e) {
            if (currentPlayerView != null) {
                a_2.d(e, "onDecoderInitializationError() - url: %s", currentPlayerView.getModel().getUri());
            } else {
                a_2.d(e, "onDecoderInitializationError() - Unknown player");
            }
        }
        @Override
        public void onCryptoError(MediaCodec.CryptoException e) {
            if (currentPlayerView != null) {
                a_2.d(e, "onCryptoError() - url: %s", currentPlayerView.getModel().getUri());
            } else {
                a_2.d(e, "onCryptoError() - Unknown player");
            }
        }
        @Override
        public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) { /* no-op */ }
    }


    /**
     * This class forwards data transfer and cache events to the current player view.
     */
    private class ViewListeners implements o, ImgurCacheDataSource.OnCacheUsedListener,
            ImgurOkHttpDataSource.OnContentLengthReceivedListener {

        @Override
        public void onTransferStart() {
            if (currentPlayerView != null) {
                // On every transfer event the model's buffer percentage is refreshed from the
                // player before the view is notified.
                currentPlayerView.getModel().setBufferPercentage(exoPlayer.g());
                currentPlayerView.getView().onBufferStart();
            }
        }
        @Override
        public void onBytesTransferred(int bytesTransferred) {
            if (currentPlayerView != null) {
                currentPlayerView.getModel().setBufferPercentage(exoPlayer.g());
                currentPlayerView.getView().onBufferDataTransferred(bytesTransferred);
            }
        }
        @Override
        public void onTransferEnd() {
            if (currentPlayerView != null) {
                currentPlayerView.getModel().setBufferPercentage(exoPlayer.g());
                currentPlayerView.getView().onBufferFinished();
            }
        }
        @Override
        public void onContentLengthReceived(int contentLength) {
            if (currentPlayerView != null) {
                // Forwards the length that ImgurOkHttpDataSource reports to the view as
                // onVideoSizeDetermined.
                currentPlayerView.getView().onVideoSizeDetermined(contentLength);
            }
        }

        @Override
        public void onCacheUsed() {
            // Only sends onBufferFinished; the model's buffer percentage is not updated here.
            if (currentPlayerView != null) {
                // Data came from the cache, so the buffer is complete
                currentPlayerView.getView().onBufferFinished();
            }
        }
    }
}
