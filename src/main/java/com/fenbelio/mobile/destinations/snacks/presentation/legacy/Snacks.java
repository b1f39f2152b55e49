/*
 * Contract for the three roles of the snack player. The Model owns the snack list and the current
 * position, and runs fetches and updates through Rx observers whose disposables it returns. The
 * View plays, pauses and updates items by adapter position and opens other screens. The Presenter
 * adds a prefetch threshold and the player registration methods to the shared presenter interface.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import android.net.Uri;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.util.AccountUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

public interface Snacks {

  interface Model {
    /**
     * Returned by incrementSnackPosition or decrementSnackPosition when a move would pass either
     * end of the list.
     */
    int INVALID_POSITION = -1;

    int decrementSnackPosition();

    @NonNull
    <T extends Observer<List<SnackViewModel>> & Disposable> Disposable fetchNextSnackpack(T observable);

    @NonNull
    <T extends Observer<List<SnackViewModel>> & Disposable> Disposable fetchSnacks(T observable);

    @Nullable
    String getCurrentPostAuthor();

    @Nullable
    SnackViewModel getCurrentSnack();

    int getCurrentSnackPosition();

    int getNextSnackpackPosition();

    /**
     * The presenter compares this count with MIN_REMAINING_SNACKS_BEFORE_FETCH to decide when to
     * fetch the next page.
     */
    int getRemainingSnacks(int currentPosition);

    @Nullable
    SnackViewModel getSnack(int adapterPosition);

    int incrementSnackPosition();

    boolean isFirstTimeUser();

    boolean isFollowingCurrentPost();

    boolean isUserAuthorOfCurrentPost(String currentUsername);

    void onWelcomeDialogSeen();

    void toggleCurrentPostAuthorFollow(DisposableSingleObserver mFollowDisposableObserver);

    Disposable updateCurrentSnack(DisposableObserver<SnackViewModel> updateDisposable);

    Disposable updateFavoritePostStatus(DisposableSingleObserver disposableObserver, SnackViewModel snack, boolean favorite);
  }

  interface Presenter extends com.fenbelio.mobile.destinations.snacks.presentation.legacy.Presenter {
    /**
     * With 2, a next-page fetch starts once 2 or fewer snacks remain after the position being
     * left.
     */
    int MIN_REMAINING_SNACKS_BEFORE_FETCH = 2;

    @Override
    VideoPlayer2 registerPlayer(VideoPlayerViewModel player);

    @Override
    void unregisterPlayer(VideoPlayer2 player);
  }

  @SuppressWarnings("WeakerAccess")
  interface View {

    void close();

    void disableSnackRepeat(int position);

    void enableSnackRepeat(int position);

    @Nullable
    String getSnackpackTitle();

    void onDataFetchError(String message);

    void onPlaybackError();

    void onSnackUpdate(int position, SnackViewModel updatedSnack);

    void onSnacksLoaded(List<SnackViewModel> items);

    void openAddToFavoriteFolder(SnackViewModel model);

    void openGalleryDetail(SnackViewModel snackViewModel);

    void openLink(Uri link);

    void openSignInScreen(AccountUtils.Listener listener, int requestCode, OnboardingAnalytics.Source source);

    void openUserDetail(@NonNull String accountUrl, boolean isFollowing);

    void pauseSnack(int position);

    void playSnack(int position);

    void setCurrentSnack(int position, boolean enableTransition);

    void setVideoLooping(int ownerId, boolean isLooping);

    void showWelcomeDialog();

    void stopSnack(int position);
  }
}
