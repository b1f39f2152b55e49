package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerRequest;

/**
 * Single presenter for the snack screen. It serves both the view holders and the touch listener,
 * so it also owns registering and unregistering each holder's video player.
 */
public interface Presenter extends SnackViewHolder.Presenter, SnacksTouchListener.Presenter {

    enum FlingDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT}

    void onRequestSnackRefresh();

    void onAddedToFavoriteFolder();

    void onActivityCreated(boolean instanceStateNotSaved);

    void onActivityResumed();

    void onActivityPaused();

    void onActivityDestroyed();

    void onDataFetchRetryClicked();

    @Override
    VideoPlayer registerPlayer(VideoPlayerRequest playerRequest);

    @Override
    void unregisterPlayer(VideoPlayer player);

    void onRestoreViewState(int state);

    int onSaveViewState();

    void onSnackVisible();

    void onFirstSnackVisible();

    void onWelcomeDialogClosed(boolean isChecked);
}
