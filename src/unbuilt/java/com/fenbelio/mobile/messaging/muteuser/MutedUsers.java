/*
 * Groups the three contracts of the muted-users screen. The view shows pages, errors and the empty
 * state. The presenter takes lifecycle and paging calls and forwards unmute clicks. The model
 * starts first-page and next-page fetches, feeding the subscriber it is given.
 */
package com.fenbelio.mobile.messaging.muteuser;

import Ab.b_2;

import io.reactivex.rxjava3.observers.e;

import java.util.List;

public interface MutedUsers {

    interface View {
        void onUnmuteClicked(String username);
        void onLoadError(Throwable throwable);
        void onMutedUsersLoaded(List<MutedUserElement> mutedUsers);
        void showEmptyView();
    }

    interface Model  {
        void onActivityCreated();
        b_2 fetchMutedUsers(e mutedUsersSubscriber);
        b_2 fetchMutedUsersNext(e mutedUsersSubscriber);
    }

    interface Presenter {
        void onActivityCreated();
        void onActivityDestroyed();
        void fetchMutedUsers();
        void fetchMutedUsersNext();
        void onClickUnmute(String username);
    }
}
