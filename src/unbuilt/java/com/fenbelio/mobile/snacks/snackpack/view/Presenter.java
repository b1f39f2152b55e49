/*
 * Callbacks a snack pack screen's presenter takes: lifecycle notices, retry and favorite-folder
 * results, snack visibility, and saving and restoring state through an int storage id. It also
 * serves as the SnackViewHolder and SnacksTouchListener presenter, and FlingDirection names the
 * direction a fling is reported with.
 */
package com.fenbelio.mobile.snacks.snackpack.view;

import com.fenbelio.mobile.snacks.snack.view.SnackViewHolder;

import f.j.a.d.c.n_2;
import f.j.a.d.c.r;

public interface Presenter extends SnackViewHolder.Presenter, SnacksTouchListener.Presenter {

    enum FlingDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT
    }

    void onActivityCreated(boolean isRestored);

    void onActivityResumed();

    void onActivityPaused();

    void onDataFetchRetryClicked();

    void onAddedToFavoriteFolder();

    void onRestoreViewState(int storageId);

    int onSaveViewState();

    void onActivityDestroyed();

    void onWelcomeDialogClosed(boolean neverShowAgain);

    void onSnackVisible();

    void onRequestSnackRefresh();

    void onFirstSnackVisible();

    @Override
    r registerPlayer(n_2 player);

    @Override
    void unregisterPlayer(r player);
}
