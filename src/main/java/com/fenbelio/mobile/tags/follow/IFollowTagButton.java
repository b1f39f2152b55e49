/*
 * Splits the follow-tag button into a view that receives status and result updates and a presenter
 * that supplies state and handles clicks.
 */
package com.fenbelio.mobile.tags.follow;

public interface IFollowTagButton {

    void init(Presenter presenter);

    void updateStatus(boolean isFollowing);

    void onFollowTagSuccess();

    void onUnfollowTagSuccess();

    interface Presenter {

        boolean isFollowing();

        boolean isLoggedIn();

        void onFollowTagButtonClicked();

    }
}
