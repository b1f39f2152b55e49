/*
 * Declares every callback the snack screen's views send to their presenter. It merges the view
 * holder's and touch listener's presenter contracts, then adds activity lifecycle events, data
 * refresh and retry requests, view-state save and restore, snack visibility, and welcome-dialog
 * closing.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;

public interface Presenter extends SnackViewHolder.Presenter, SnacksTouchListener.Presenter {

    enum FlingDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT}

    void onRequestSnackRefresh();

    void onAddedToFavoriteFolder();

    void onActivityCreated(boolean hasSavedInstanceState);

    void onActivityResumed();

    void onActivityPaused();

    void onActivityDestroyed();

    void onDataFetchRetryClicked();

    @Override
    VideoPlayer2 registerPlayer(VideoPlayerViewModel playerRequest);

    @Override
    void unregisterPlayer(VideoPlayer2 player);

    void onRestoreViewState(int state);

    int onSaveViewState();

    void onSnackVisible();

    void onFirstSnackVisible();

    void onWelcomeDialogClosed(boolean isConfirmed);
}
