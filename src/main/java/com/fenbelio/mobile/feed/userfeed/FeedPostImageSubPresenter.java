package com.fenbelio.mobile.feed.userfeed;

import android.app.Activity;
import android.content.Context;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.gallery.inside.video.DetailVideoPlayerManager;
import com.fenbelio.mobile.gallery.inside.video.GalleryDetailPlayerViewModel;
import com.fenbelio.mobile.gallery.inside.video.GalleryDetailVideoPlayer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * A subpresenter to provide video player management for an image in a post view.
 * You must manually call {@link #onVideoPlayerStop()} when you need to stop the active video.
 */
public class FeedPostImageSubPresenter extends BaseFeedItemImageSubPresenter implements BaseLifecycleListener.PauseListener, BaseLifecycleListener.DestroyListener {
    FeedSubPresenterActivityModel playerManagerHolder;

    /**
     * If the context holds no ImgurBaseActivity, playerManagerHolder stays null and no lifecycle
     * callbacks arrive. Only onVideoPlayerStop, onVideoPlayersDetermined and onActivityDestroyed
     * check for that.
     */
    public FeedPostImageSubPresenter(Context context) {
        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (activity != null) {
            playerManagerHolder = ImgurApplication.component().viewModelProvider().getViewModelFor(activity, FeedSubPresenterActivityModel.class);
            playerManagerHolder.init();
            // Registers for pause and destroy so players pause with the activity and the manager
            // is released with it.
            activity.addLifecycleListener(this);
        }
    }

    /**
     * Only a GalleryDetailPlayerViewModel is accepted; any other view model throws
     * ClassCastException on the cast.
     */
    @Override
    public VideoPlayer2 registerPlayer(VideoPlayerViewModel viewModel) {
        return registerPlayer((GalleryDetailPlayerViewModel) viewModel);
    }

    /**
     * Only a GalleryDetailVideoPlayer is accepted; any other player throws ClassCastException on
     * the cast.
     */
    @Override
    public void unregisterPlayer(VideoPlayer2 player) {
        unregisterPlayer((GalleryDetailVideoPlayer) player);
    }

    public GalleryDetailVideoPlayer registerPlayer(GalleryDetailPlayerViewModel vm) {
        return playerManagerHolder.getPlayerManager().registerPlayer(vm);
    }

    public void unregisterPlayer(GalleryDetailVideoPlayer player) {
        playerManagerHolder.getPlayerManager().unregisterPlayer(player);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (playerManagerHolder != null) {
            playerManagerHolder.release();
            // Nulling the holder after release turns later stop and determine calls into no-ops.
            playerManagerHolder = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        playerManagerHolder.getPlayerManager().pauseAllPlayers(true);
    }

    /**
     * Must be manually invoked to stop the active player if it should stop.
     */
    @Override
    public void onVideoPlayerStop() {
        if (playerManagerHolder == null) {
            return;
        }

        playerManagerHolder.getPlayerManager().stopActivePlayer();
    }

    /**
     * Sets the list of video players for this post and determines validity of current playing item. This helps provide
     * a "single active player at any point in time" experience.
     *
     * @param players players that belong to this Post that implement GalleryDetailVideoPlayer.
     */
    @Override
    public void onVideoPlayersDetermined(@NotNull List<? extends VideoPlayer2> players) {
        if (playerManagerHolder != null) {
            DetailVideoPlayerManager playerManager = playerManagerHolder.getPlayerManager();
            // Only the first player counts. If it isn't a GalleryDetailVideoPlayer, the active
            // player is left as it is.
            if (players.isEmpty()) {
                // Pause any currently active player if no players are found
                Timber.d("Pausing active player");
                playerManager.pauseActivePlayer();
            } else if (players.get(0) instanceof GalleryDetailVideoPlayer) {
                GalleryDetailVideoPlayer newPlayer = (GalleryDetailVideoPlayer) players.get(0);
                Timber.d("Stopping active player and setting new active player");

                // Comparing view models means that reporting the current player again doesn't stop
                // it.
                if (playerManager.getCurrentPlayer() != newPlayer.getViewModel()) {
                    // If the active player changed, stop the old one
                    playerManager.stopActivePlayer();
                }
                playerManager.setPlayerAsActive(newPlayer);
            }
        }
    }

    /**
     * Activity-scoped holder for the player manager. clearData releases the manager just as
     * onActivityDestroyed does.
     */
    public static class FeedSubPresenterActivityModel extends ViewModel {
        private final DetailVideoPlayerManager videoPlayerManager = new DetailVideoPlayerManager();

        public DetailVideoPlayerManager getPlayerManager() {
            return videoPlayerManager;
        }

        public void init() {
            videoPlayerManager.init();
        }

        public void release() {
            videoPlayerManager.release(true);
        }

        @Override
        public void clearData() {
            release();
        }
    }
}
