/*
 * Defines the contracts for showing a sequence of video snacks, split into Model, View and
 * Presenter. Model holds the loaded snacks and a current position, and serves fetches, favorite
 * updates and follow updates. View receives playback, repeat and navigation commands. Presenter
 * adds player registration on top of the snackpack view presenter it extends.
 */
package com.fenbelio.mobile.snacks;

import android.net.Uri;

import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.snacks.snack.model.SnackViewModel;
import com.fenbelio.mobile.util.AccountUtils;

import f.j.a.d.c.VideoPlayer;
import f.j.a.d.c.VideoPlayerParams;

import java.util.List;

import p.Action;
import p.Callback;
import p.Subscription;

public interface Snacks {

    interface Model {
        /**
         * Sentinel for a position that points at no snack; -1 lies outside every valid list index.
         */
        int INVALID_POSITION = -1;

        Subscription fetchNextSnackpack(Callback<List<SnackViewModel>> callback);
        Subscription fetchSnacks(Callback<List<SnackViewModel>> callback);
        int getCurrentSnackPosition();
        int getNextSnackpackPosition();
        int incrementSnackPosition();
        int decrementSnackPosition();
        SnackViewModel getCurrentSnack();
        SnackViewModel getSnack(int pos);
        int getRemainingSnacks(int lastPosition);
        Subscription updateFavoritePostStatus(Action completerAction, SnackViewModel snackViewModel, boolean expectedFavoriteStatus);
        Subscription updateCurrentSnack(Callback<SnackViewModel> callback);
        boolean isFirstTimeUser();
        void onWelcomeDialogSeen();
        String getCurrentPostAuthor();
        boolean isUserAuthorOfCurrentPost(String username);
        boolean isFollowingCurrentPost();
        void toggleCurrentPostAuthorFollow(Callback<Boolean> isFollowing);
    }

    /**
     * Playback and repeat commands are addressed by int position. Only onSnackUpdate,
     * openAddToFavoriteFolder and openGalleryDetail receive a SnackViewModel itself.
     */
    interface View {
        void onSnacksLoaded(List<SnackViewModel> snacks);
        void pauseSnack(int position);
        void playSnack(int position);
        void setVideoLooping(int position, boolean isLooping);
        void stopSnack(int position);
        void disableSnackRepeat(int position);
        void enableSnackRepeat(int position);
        void onSnackUpdate(int position, SnackViewModel updatedSnack);
        void close();
        void setCurrentSnack(int position, boolean isCurrent);
        void onDataFetchError(String error);
        void onPlaybackError();
        void openLink(Uri uri);
        void openSignInScreen(AccountUtils.Listener listener, int requestCode,
                              OnboardingAnalytics.Source source);
        void openUserDetail(String accountUrl, boolean isFollowed);
        void openAddToFavoriteFolder(SnackViewModel snackViewModel);
        void showWelcomeDialog();
        void openGalleryDetail(SnackViewModel snackViewModel);
    }

    interface Presenter extends com.fenbelio.mobile.snacks.snackpack.view.Presenter {
        int MIN_REMAINING_SNACKS_BEFORE_FETCH = 2;

        /**
         * Both player methods are restated from the inherited presenter with the same signatures,
         * so Snacks.Presenter declares them directly.
         */
        @Override
        VideoPlayer registerPlayer(VideoPlayerParams params);
        @Override
        void unregisterPlayer(VideoPlayer videoPlayer);
    }
}
