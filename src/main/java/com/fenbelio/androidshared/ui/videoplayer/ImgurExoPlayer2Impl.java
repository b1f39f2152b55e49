package com.fenbelio.androidshared.ui.videoplayer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.videoplayer.audio.AudioController;
import com.fenbelio.mobile.videoplayer.audio.AudioFocusManager;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * Drives the single shared exoPlayer for many PlayerViewModels. Only the one held in currentPlayer
 * is attached to it. Calls for any other view model update only that view model's VideoModel and,
 * in some methods, the shared audio state.
 */
class ImgurExoPlayer2Impl implements VideoPlayerManager {

    final Context appContext;
    final OkHttpClient okHttpClient;

    VideoPlayerViewModel currentPlayer;
    ExoPlayer exoPlayer;
    DefaultTrackSelector trackSelector;

    AudioFocusManager audioFocusManager;
    AudioController audioController;

    Handler handler;
    boolean isSeeking;

    String userAgentHeader;

    CacheManager cacheManager;

    /**
     * The client is copied, so the caller's instance keeps its own cache and pool. The copy keeps
     * no idle connections (pool size 0) and waits at most 30 s to connect.
     */
    public ImgurExoPlayer2Impl(final Context context, OkHttpClient client, AudioController audioController) {
        this.appContext = context;
        // Clear cache and disable connection pooling on the OkHttpClient instance and use the cache
        // the Exoplayer2 offers instead. The cache is set during creation of the DataSource.
        okHttpClient = client.newBuilder()
                .cache(null)
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.MINUTES))
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        isSeeking = false;
        // generateUserAgent throws a RuntimeException if the package lookup fails, and
        // construction fails with it.
        userAgentHeader = generateUserAgent(appContext);

        // When AudioFocusManager runs this callback, the current player is muted without notifying
        // its view. The global audio setting is left unchanged.
        audioFocusManager = new AudioFocusManager(context, () -> {
            if (getActivePlayer() != null) {
                setAudio(getActivePlayer(), false, false);
            }
        });
        this.audioController = audioController;
    }

    /**
     * This delegates to the main constructor, so the user agent is still built and a real
     * AudioFocusManager is created before the injected one replaces it. A non-null injected player
     * makes init() a no-op.
     */
    @VisibleForTesting
    ImgurExoPlayer2Impl(final Context context,
                        OkHttpClient client,
                        ExoPlayer player,
                        AudioFocusManager focusManager,
                        AudioController controller) {
        this(context, client, controller);
        this.exoPlayer = player;
        this.audioFocusManager = focusManager;
        this.audioController = controller;
    }

    /**
     * This must run before loadSources. The streaming path passes currentPlayer to the
     * CacheManager, and the load error listener reads currentPlayer.
     */
    private void attachNewPlayer(@NonNull final VideoPlayerViewModel playerViewModel) {
        currentPlayer = playerViewModel;
        exoPlayer.setVideoTextureView(currentPlayer.getTextureView());
        exoPlayer.addListener(currentPlayer.getPresenter());
    }

    private void buildBaseVideoDataSource(Uri uri, DataSource.Factory dataSourceFactory) {
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
        MediaSource videoSource = new ProgressiveMediaSource
                .Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(mediaItem);

        // Errors go to whichever player is current when they arrive, which may not be the one this
        // source was built for. With no current player the error is only logged.
        videoSource.addEventListener(handler, new MediaSourceEventListener() {
            @Override
            public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo,
                                    MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                if (currentPlayer != null) {
                    currentPlayer.getView().onPlayerError(new VideoPlaybackException(error));
                } else {
                    Logger.e(error, "%s", error.getMessage());
                }
            }
        });

        // Mute from now on, the later play call will honor the audio setting again.
        exoPlayer.setVolume(0f);
        exoPlayer.setMediaSource(videoSource);
        exoPlayer.prepare();
    }

    /**
     * Local sources bypass okHttpClient and the CacheManager.
     */
    private void buildLocalVideoSource(Uri uri, TransferListener transferListener) {
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(appContext, userAgentHeader, transferListener);
        buildBaseVideoDataSource(uri, dataSourceFactory);
    }

    private void buildStreamingDataSource(Uri uri, TransferListener transferListener) {
        CacheControl cacheControl = createRequestCacheControl();
        OkHttpDataSourceFactory requestFactory = new OkHttpDataSourceFactory(
                okHttpClient, userAgentHeader, transferListener, cacheControl);

        // cacheManager is created only in init(), so streaming requires init() to have run.
        DataSource.Factory cacheFactory = cacheManager.createDataSourceFactory(currentPlayer, requestFactory);
        buildBaseVideoDataSource(uri, cacheFactory);
    }

    /**
     * Creates a bitmap from the video and sets it on the model
     *
     * @param playerViewModel The current Player
     */
    private void createAndSetPauseFrame(VideoPlayerViewModel playerViewModel) {
        // Original bitmap could be too large to be loaded into memory, so we first scale it down.
        int originalWidth = playerViewModel.getTextureView().getWidth();
        int originalHeight = playerViewModel.getTextureView().getHeight();
        // Example: a 1080x1920 view gives a 270x480 ARGB_8888 bitmap of 518,400 bytes instead of
        // 8,294,400.
        float downscaleFactor = 0.25f;

        float targetWidth = ((float) originalWidth) * downscaleFactor;
        float targetHeight = ((float) originalHeight) * downscaleFactor;

        // Both sides must exceed 1 px after scaling. A view under 5 px on either side, including
        // one not yet laid out (size 0), stores a null pause frame.
        if (targetWidth > 1f && targetHeight > 1f) {
            Bitmap scaled = Bitmap.createBitmap(Math.round(targetWidth), Math.round(targetHeight), Bitmap.Config.ARGB_8888);
            // TextureView draws its current content into the supplied bitmap, scaled to the
            // bitmap's size.
            playerViewModel.getModel().setPauseFrame(playerViewModel.getTextureView().getBitmap(scaled));
        } else {
            playerViewModel.getModel().setPauseFrame(null);
        }
    }

    /**
     * Create a {@link CacheControl} to be used for every request.
     *
     * @return An instance of {@link CacheControl}
     */
    private CacheControl createRequestCacheControl() {
        // Requests are sent with a fixed "Cache-Control" value so responses may be cached for a year.
        return new CacheControl.Builder().maxAge(365, TimeUnit.DAYS).maxStale(365, TimeUnit.DAYS).build();
    }

    /**
     * Detaches the currently active Player from the Exoplayer instance.
     */
    private void detachCurrentPlayer() {
        // The old player is paused with its view informed before its listener and texture view are
        // unhooked, so its pause frame and position are saved first.
        if (currentPlayer != null) {
            pauseVideoInternal(currentPlayer, true);
            exoPlayer.removeListener(currentPlayer.getPresenter());
            exoPlayer.clearVideoTextureView(currentPlayer.getTextureView());
        }
    }

    /**
     * Generates the UserAgent for the header.
     *
     * @param context The applicationcontext
     *
     * @return The value to add to the UserAgent header.
     */
    private String generateUserAgent(Context context) {
        int versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // We should never reach this, but if we do it's unsafe to continue!
            throw new RuntimeException("Could not get package info for versionCode: " + e);
        }
        // Locale.ENGLISH keeps the version code in ASCII digits whatever the device locale. The
        // user_agent string must hold one integer format specifier.
        return String.format(Locale.ENGLISH, context.getString(R.string.user_agent), versionCode);
    }

    /**
     * Checks if the VideoPlayerViewModel or its VideoModel is null or invalid in a way that it can't be further
     * used. If so, this method logs an appropriate exception.
     *
     * @param playerViewModel The ViewModel to check.
     *
     * @return True if the ViewModel can't be used.
     */
    private boolean isPlayerModelInvalid(VideoPlayerViewModel playerViewModel) {
        // getView() and getVideoListener() are not checked; callers that use them rely on those
        // being set.
        boolean playerModelInvalid = true;
        if (playerViewModel != null && playerViewModel.getModel() != null && playerViewModel.getTextureView() != null) {
            playerModelInvalid = false;
        }

        // Log broken model.
        if (playerModelInvalid) {
            // The new Throwable is logged only to capture the caller's stack trace.
            Logger.w(new Throwable(), "Provided VideoPlayerViewModel is invalid!");
        }
        return playerModelInvalid;
    }

    private void loadSources(Uri uri, VideoPlayerPresenter videoListener) {
        // The scheme comparison is exact and case-sensitive. Only lowercase http and https go
        // through OkHttp and the cache; anything else, including a null scheme, is read as a local
        // source.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            buildStreamingDataSource(uri, videoListener);
        } else {
            buildLocalVideoSource(uri, videoListener);
        }
    }

    private void pauseVideoInternal(VideoPlayerViewModel playerViewModel, boolean informView) {
        if (isExoPlayerInvalid() || isPlayerModelInvalid(playerViewModel)) {
            return;
        }

        // For a player that is not current, only the progress loop and the playing flag change.
        boolean isCurrentPlayer = isCurrentPlayer(playerViewModel);
        if (isCurrentPlayer) {
            // only pause the player if the passed in player is the current player.
            if (exoPlayer.getPlayWhenReady()) {
                Logger.i("Pausing video playback - url: %s", currentPlayer.getModel().getUri());
                // The pause frame and position are recorded before m(false) and kept in the model
                // for a later restore.
                createAndSetPauseFrame(playerViewModel);
                playerViewModel.getModel().setPosition(exoPlayer.getCurrentPosition());
                exoPlayer.setPlayWhenReady(false);
                if (informView) {
                    playerViewModel.getView().onPlaybackPaused(playerViewModel.getModel().getPauseFrame());
                }
            }
        }
        // This runs whatever A() returned, so repeated calls still clear the progress loop and the
        // playing flag.
        playerViewModel.stopProgressUpdate();
        playerViewModel.getModel().setPlaying(false);
    }

    /**
     * Enables/Disables the video audio sink volume.
     *
     * @param playerViewModel The player for which the audio state changed
     * @param enable          True to enable audio, false to mute it
     * @param informView      Set to true to get the View notified about the audio state change
     */
    private void setAudio(VideoPlayerViewModel playerViewModel, boolean enable, boolean informView) {
        // The volume changes only when the focus request or abandon succeeds. On failure the
        // volume and the view stay as they were and only a warning is logged; the verbose success
        // logs are always dropped by Logger.
        if (enable) {
            if (audioFocusManager.requestFocus()) {
                Logger.v("Audio focus granted");

                exoPlayer.setVolume(1f);
                if (informView) {
                    playerViewModel.getView().onAudioToggled(true);
                }
            } else {
                Logger.w("Audio focus failed");
            }
        } else {
            if (audioFocusManager.abandonFocus()) {
                Logger.v("Abandon Audio focus granted");

                exoPlayer.setVolume(0f);
                if (informView) {
                    playerViewModel.getView().onAudioToggled(false);
                }
            } else {
                Logger.w("Abandon Audio focus failed");
            }
        }
    }

    private void updatePlayerFromModel(VideoPlayerViewModel model, boolean playWhenReady) {
        if (playWhenReady) {
            playVideo(model);
        } else {
            // seek to position that was stored in model, but pause immediately.
            seekTo(model, model.getPosition());
            pauseVideoInternal(model, true);
        }

        // set looping based off the current state of the model.
        boolean looping = model.getModel().isLoopingEnabled();
        // Looping is reapplied on every attach because the looping state set through setLooping
        // lives on the shared exoPlayer, not the model.
        setLooping(model, looping);
    }

    @Override
    @Nullable
    public VideoPlayerViewModel getActivePlayer() {
        return currentPlayer;
    }

    @Override
    public void init() {
        // Calling this again is a no-op until release() clears exoPlayer. new Handler() binds to
        // the calling thread's Looper, so init() must run on a thread that has one.
        if (exoPlayer == null) {
            handler = new Handler();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(appContext, videoTrackSelectionFactory);

            exoPlayer = new ExoPlayer.Builder(appContext)
                    .setTrackSelector(trackSelector)
                    .build();
            exoPlayer.addListener(new ExoPlayerEventListener(this));
            cacheManager = new CacheManager(appContext, okHttpClient, userAgentHeader);
        }
    }

    @Override
    public boolean isAudioEnabled() {
        return audioController.getGlobalAudioSetting();
    }

    @Override
    public boolean isCurrentPlayer(VideoPlayerViewModel playerViewModel) {
        // Equality is by VideoModel URI, so a different VideoPlayerViewModel instance for the same URI,
        // such as a copy, counts as current.
        return currentPlayer != null && currentPlayer.equals(playerViewModel);
    }

    public boolean isExoPlayerInvalid() {
        return exoPlayer == null;
    }

    @Override
    public void muteAudio(VideoPlayerViewModel playerViewModel) {
        if (isExoPlayerInvalid() || isPlayerModelInvalid(playerViewModel)) {
            return;
        }
        // Only the volume and focus change. The global setting stays, so the next playVideo
        // restores sound if it is enabled.
        setAudio(playerViewModel, false, false);
    }

    @Override
    public void openFullscreen(VideoPlayerViewModel playerViewModel) {
        pauseVideoInternal(playerViewModel, true);
        playerViewModel.getView().onFullscreenRequested();
    }

    @Override
    public void pausePlayer(VideoPlayerViewModel playerViewModel) {
        pauseVideoInternal(playerViewModel, true);
    }

    @Override
    public void playVideo(VideoPlayerViewModel playerViewModel) {
        if (isExoPlayerInvalid() || isPlayerModelInvalid(playerViewModel)) {
            return;
        }

        // For a player that is not current, only the playing flag and the audio state are updated.
        boolean isCurrentPlayer = isCurrentPlayer(playerViewModel);
        if (isCurrentPlayer) {
            // only play the player if the passed in player is the current player.
            if (!exoPlayer.getPlayWhenReady()) {
                Logger.i("Playing video playback - url: %s", currentPlayer.getModel().getUri());
                exoPlayer.setPlayWhenReady(true);
                // The position comes from the model, so a seek recorded while this player was
                // paused or detached is applied here.
                exoPlayer.seekTo(playerViewModel.getPosition());

                // Make sure the textureview is visible.
                playerViewModel.getTextureView().setVisibility(View.VISIBLE);
                playerViewModel.startProgressUpdate(exoPlayer);
                playerViewModel.getView().onPlaybackStarted();
            }
        }

        playerViewModel.getModel().setPlaying(true);
        // Audio follows the global setting on every play, undoing the mute set while the source
        // was built.
        setAudio(playerViewModel, isAudioEnabled(), false);
    }

    @Override
    public void precache(VideoModel videoModel, PrecacheCallback observer) {
        cacheManager.preCache(videoModel, observer);
    }

    /**
     * Releases the given player from the Exoplayer instance.
     *
     * @param playerViewModel The ViewModel to release
     * @param persist         If true and the player was paused it will persist the pause frame (bitmap)
     */
    @Override
    public void releasePlayer(@NonNull VideoPlayerViewModel playerViewModel, boolean persist) {
        if (isExoPlayerInvalid() || isPlayerModelInvalid(playerViewModel)) {
            return;
        }

        // Only the current player stops exoPlayer and clears currentPlayer. For any other player,
        // just its listener and texture view are unhooked.
        if (isCurrentPlayer(playerViewModel)) {
            // informView is false, so the view gets no pause callback during release.
            pauseVideoInternal(playerViewModel, false);

            if (isAudioEnabled()) {
                audioFocusManager.abandonFocus();
            }

            exoPlayer.stop();
            currentPlayer = null;
        }

        exoPlayer.removeListener(playerViewModel.getPresenter());
        exoPlayer.clearVideoTextureView(playerViewModel.getTextureView());

        if (!persist) {
            playerViewModel.getModel().setPauseFrame(null);
        }
    }

    @Override
    public void release() {
        // releasePlayer must run before exoPlayer is nulled, because it returns early once
        // isExoPlayerInvalid() is true.
        if (currentPlayer != null) {
            // Do NOT persist the paused frame.
            releasePlayer(currentPlayer, false);
        }

        if (exoPlayer != null) {
            exoPlayer.release();
            // After this, init() can build a fresh instance.
            exoPlayer = null;
            Logger.i("Destroyed an Exoplayer instance");
        }
    }

    @Override
    public void seekTo(VideoPlayerViewModel playerViewModel, long position) {
        if (isExoPlayerInvalid() || isPlayerModelInvalid(playerViewModel)) {
            return;
        }

        if (isCurrentPlayer(playerViewModel)) {
            Logger.i("Seeking video playback - url: %s from: %d to: %d", currentPlayer.getModel().getUri(), exoPlayer.getCurrentPosition(),
                    position);
            exoPlayer.seekTo(position);

            // onSeekStarted fires only when isSeeking goes from false to true. Later seeks do not
            // fire it again until the flag is cleared.
            if (!isSeeking) {
                currentPlayer.getView().onSeekStarted();
            }
            isSeeking = true;
        }

        // The model position is stored for any player and used on its next playVideo or attach.
        playerViewModel.getModel().setPosition(position);
    }

    @Override
    public void loadPlayer(@NonNull VideoPlayerViewModel playerViewModel, boolean playWhenReady) {
        if (isExoPlayerInvalid() || isPlayerModelInvalid(playerViewModel)) {
            return;
        }

        Logger.i("Setting new player - url: %s playWhenReady: %s isCurrentPlayer(): %s", playerViewModel.getModel().getUri(), playWhenReady, isCurrentPlayer(playerViewModel));

        boolean isCurrentPlayer = isCurrentPlayer(playerViewModel);
        // The texture view is made visible on both the fast path and the full reload.
        playerViewModel.getTextureView().setVisibility(View.VISIBLE);
        // A current player whose l() returns null only reapplies its model. Any other case,
        // including a new view model for the same URI, takes the full detach, attach and reload
        // path.
        if (isCurrentPlayer && exoPlayer.getPlayerError() == null) {
            // This player is already the current player, so only update it from its model.
            updatePlayerFromModel(playerViewModel, playWhenReady);
            return;
        }

        VideoModel videoModel = playerViewModel.getModel();

        // Order matters: detach acts on the old currentPlayer, which attachNewPlayer overwrites.
        // Swapped, the new player would be detached.
        detachCurrentPlayer();
        attachNewPlayer(playerViewModel);
        loadSources(videoModel.getUri(), playerViewModel.getPresenter());
        updatePlayerFromModel(playerViewModel, playWhenReady);
    }

    @Override
    public void setLooping(VideoPlayerViewModel playerViewModel, boolean enableLooping) {
        if (isExoPlayerInvalid() || isPlayerModelInvalid(playerViewModel)) {
            return;
        }

        if (isCurrentPlayer(playerViewModel)) {
            // only change looping on the player if the passed in player is the current player.
            Logger.i("%s video looping - url: %s", (enableLooping ? "Enabling" : "Disabling")
                    , playerViewModel.getModel().getUri().toString());
            if (enableLooping) {
                // repeat mode "one"
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
                // playback already ended: restart from the beginning
                if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                    exoPlayer.seekTo(0);
                }
            } else {
                // repeat mode "off"
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
        }

        // The flag is stored even for a player that is not current, so it is applied when that
        // player is attached.
        playerViewModel.getModel().setLoopingEnabled(enableLooping);
    }

    @Override
    public void stopPlayer(VideoPlayerViewModel playerViewModel) {
        if (isExoPlayerInvalid() || isPlayerModelInvalid(playerViewModel)) {
            return;
        }

        boolean isCurrentPlayer = isCurrentPlayer(playerViewModel);
        // This mutes and abandons focus for any valid player, current or not.
        setAudio(playerViewModel, false, false);

        if (isCurrentPlayer) {
            // only stop the player if the passed in player is the current player.
            Logger.i("Stopping video playback - url: %s", currentPlayer.getModel().getUri());
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.seekTo(0);
        }
        // The model is reset to position 0 with no pause frame even for a player that is not
        // current. Only the current player's view is told.
        playerViewModel.stopProgressUpdate();
        playerViewModel.getModel().setPlaying(false);
        playerViewModel.getModel().setPosition(0);
        playerViewModel.getModel().setPauseFrame(null);
        if (isCurrentPlayer) {
            playerViewModel.getView().onPlaybackStopped();
        }
    }

    @Override
    public void toggleAudio(VideoPlayerViewModel playerViewModel) {
        if (isExoPlayerInvalid() || isPlayerModelInvalid(playerViewModel)) {
            return;
        }

        // The global setting is flipped before setAudio reads it back, and it stays flipped even
        // if focus cannot be got or abandoned.
        audioController.setGlobalAudioSetting(!isAudioEnabled());
        setAudio(playerViewModel, isAudioEnabled(), true);
    }
}
