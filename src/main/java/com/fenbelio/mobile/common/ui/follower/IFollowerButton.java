/*
 * Declares the contract for a follow button: init hands it a presenter and an optional color, and
 * updateStatus refreshes it from the presenter or a given model. Four callbacks report follow or
 * unfollow success and failure. Nested View, Presenter and Model interfaces separate display
 * callbacks, actions and state.
 */
package com.fenbelio.mobile.common.ui.follower;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public interface IFollowerButton {
    void init(Presenter presenter, @Nullable ButtonColor buttonColor);

    void updateStatus();

    void updateStatus(Model model);

    void onFollowUserSuccess();

    void onUnfollowUserSuccess();

    void onFollowUserFailure(String errorString);

    void onUnfollowUserFailure(String errorString);

    enum ButtonColor {
        WHITE,
        GREY
    }

    interface View {
        void onFollowUserSuccess();
        void onUnfollowUserSuccess();
        void onFollowUserFailure(String errorString);
        void onUnfollowUserFailure(String errorString);
    }


    interface Presenter {
        boolean isFollowing();

        boolean isLoggedIn();

        /**
         * The click's outcome comes back through the given observer as a Boolean.
         */
        void onFollowUserButtonClicked(DisposableSingleObserver<Boolean> completionObserver);

        @Nullable
        String getUsername();

        boolean isUserAuthorOfPost();
    }

    interface Model {
        boolean isFollowing();

        @Nullable
        String getUsername();
    }
}
