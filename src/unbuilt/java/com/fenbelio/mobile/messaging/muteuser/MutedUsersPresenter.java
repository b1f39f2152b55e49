/*
 * Connects the muted-users view to the model. It owns the current fetch handle and a flag that
 * gates next-page requests. Every fetch gets a fresh subscriber: success leaves the flag set only
 * if the page was empty, and an error clears it so paging can retry.
 */
package com.fenbelio.mobile.messaging.muteuser;

import Ab.b_2;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.e;

import java.util.List;

public class MutedUsersPresenter implements MutedUsers.Presenter {
    private final MutedUsers.View view;
    private final MutedUsers.Model model;
    /**
     * Replaced by each fetch, so only the latest one is disposed when the activity is destroyed.
     */
    private b_2 disposable;
    /**
     * True while a request runs or after an empty page. fetchMutedUsers sets it unconditionally;
     * fetchMutedUsersNext proceeds only while it is false.
     */
    private boolean isLoadingStopped = false;

    public MutedUsersPresenter(MutedUsers.View view, MutedUsers.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onActivityCreated() {
        model.onActivityCreated();
        fetchMutedUsers();
    }

    @Override
    public void onActivityDestroyed() {
        RxUtils.safeDispose(disposable);
    }

    @Override
    public void fetchMutedUsers() {
        isLoadingStopped = true;
        disposable = model.fetchMutedUsers(new BlockedUsersSubscriber());
    }

    @Override
    public void fetchMutedUsersNext() {
        if (!isLoadingStopped) {
            isLoadingStopped = true;
            disposable = model.fetchMutedUsersNext(new BlockedUsersSubscriber());
        }
    }

    @Override
    public void onClickUnmute(String username) {
        view.onUnmuteClicked(username);
    }

    /**
     * Flags to stop load of data if user gets to the end of the list.
     */
    class BlockedUsersSubscriber extends e<List<MutedUserElement>> {
        @Override
        public void onSuccess(@NonNull List<MutedUserElement> mutedUserElements) {
            // For example, a page of 20 users clears the flag and allows the next page, while a
            // page of 0 leaves it set.
            isLoadingStopped = mutedUserElements.size() == 0;
            view.onMutedUsersLoaded(mutedUserElements);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            isLoadingStopped = false;
            view.onLoadError(e);
        }
    }

    /**
     * Called by the adapter, which holds this presenter only weakly, to reach the view.
     */
    public void showEmptyView() {
        view.showEmptyView();
    }
}
