package com.fenbelio.mobile.follower;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import m.D;

/**
 * This interface allows us to easily implement various User Follower features in multiple different views.
 */
public interface IFollowerButton {
    /**
     * GREY picks grey follow drawables and tints the following drawables; WHITE uses the untinted
     * defaults.
     */
    enum ButtonColor {
        WHITE,
        GREY
    }

    /**
     * FollowerButton holds the presenter only weakly, so the caller must keep its own reference
     * for clicks to work.
     */
    interface Presenter {
        /** Returns true if the current user is logged in. */
        boolean isLoggedIn();

        /** Returns true if logged in user follows the gallery post author, false otherwise */
        boolean isFollowing();

        /** Attempts to perform a follow or unfollow action depending on whether the user is already following. */
        void onFollowUserButtonClicked(D<Boolean> subscriber);

        /** Gets the username of the current post's author. */
        String getUsername();

        /** Gets whether the current post's author matches the current logged in user.  */
        boolean isUserAuthorOfPost();
    }

    /** Data model that must be provided to the view to update its follow status accordingly. */
    interface Model {
        /** Gets the username of the user represented. */
        String getUsername();

        /** Gets whether the user is being followed by the logged in user */
        boolean isFollowing();
    }

    interface View {
        /**
         * Handles internal UI changes that relate to a successfully followed call
         */
        void onFollowUserSuccess();

        /**
         * Handles internal UI changes that relate to a successfully unfollowed call
         */
        void onUnfollowUserSuccess();

        /**
         * Handles internal UI changes that relate to a failed follow call
         */
        void onFollowUserFailure(@Nullable String message);

        /**
         * Handles internal UI changes that relate to a failed unfollow call
         */
        void onUnfollowUserFailure(@Nullable String message);
    }

    /**
     * FollowerButton ignores this when profile follow is unsupported, and hides itself for the
     * user's own post or an empty username.
     */
    void updateStatus(@NonNull Model model);

    /** Updates the user following UI state from the presenter. */
    void updateStatus();

    /**
     * Must be called before updateStatus or any of the result callbacks.
     */
    void init(Presenter presenter, ButtonColor buttonColor);

    void onFollowUserFailure(@Nullable String message);

    void onFollowUserSuccess();

    void onUnfollowUserFailure(@Nullable String message);

    void onUnfollowUserSuccess();

}
