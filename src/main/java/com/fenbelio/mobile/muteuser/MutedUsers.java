/*
 * Declares the contract that ties the muted-users screen together: the presenter asks the model
 * for pages of muted users, passes results or errors to the view, and routes unmute clicks back to
 * the view.
 */
package com.fenbelio.mobile.muteuser;

import com.fenbelio.mobile.messaging.muteuser.MutedUserElement;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public interface MutedUsers {

    interface View {

        void onMutedUsersLoaded(List<MutedUserElement> blockedUserResultList);

        void onLoadError(Throwable error);

        void onUnmuteClicked(String url);

        void showEmptyView();
    }

    interface Model {

        Subscription fetchMutedUsers(Subscriber<List<MutedUserElement>> baseSubscriber);

        /**
         * The model emits an empty list here when no next page is known.
         */
        Subscription fetchMutedUsersNext(Subscriber<List<MutedUserElement>> baseSubscriber);

        void onActivityCreated();
    }

    interface Presenter {

        void onActivityCreated();

        void fetchMutedUsers();

        void fetchMutedUsersNext();

        void onClickUnmute(String url);

        // you may need this method to unsubscribe rxJava
        void onActivityDestroyed();

    }

}
