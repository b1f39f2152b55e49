/*
 * Mediates between the activity and MutedUsersModel. It uses isLoadingStopped so that at most one
 * next-page request runs at a time and none follow the end of the list. The flag is set before
 * each request, and onNext clears it only for a non-empty page.
 */
package com.fenbelio.mobile.muteuser;

import com.fenbelio.mobile.messaging.muteuser.MutedUserElement;
import com.fenbelio.mobile.util.RxUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MutedUsersPresenter implements MutedUsers.Presenter {

    /**
     * True while a request is in flight or after an empty page. fetchMutedUsers ignores it, while
     * fetchMutedUsersNext respects it.
     */
    private boolean isLoadingStopped = false;

    private MutedUsers.View view;
    private MutedUsers.Model model;
    /**
     * Holds only the latest request, which is the one onActivityDestroyed unsubscribes.
     */
    private Subscription subscription;

    public MutedUsersPresenter(final MutedUsers.View view, final MutedUsers.Model model) {
        this.view = view;
        this.model = model;
    }

    /**
     * {@link MutedUsers.Presenter}
     */

    @Override
    public void onActivityCreated() {
        model.onActivityCreated();
        fetchMutedUsers();
    }

    @Override
    public void fetchMutedUsers() {
        isLoadingStopped = true;
        subscription = model.fetchMutedUsers(new BlockedUsersSubscriber());
    }

    @Override
    public void fetchMutedUsersNext() {
        if (!isLoadingStopped) {
            isLoadingStopped = true;
            subscription = model.fetchMutedUsersNext(new BlockedUsersSubscriber());
        }
    }

    @Override
    public void onClickUnmute(String url) {
        view.onUnmuteClicked(url);
    }

    @Override
    public void onActivityDestroyed() {
        RxUtils.safeUnsubscribe(subscription);
    }

    /**
     * The adapter calls this through its weak reference when no rows remain.
     */
    public void showEmptyView() {
        view.showEmptyView();
    }

    /**
     * {@link Subscriber}
     */

    class BlockedUsersSubscriber extends Subscriber<List<MutedUserElement>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable error) {
            // The flag is cleared after an error, so the next scroll requests the page again.
            isLoadingStopped = false;
            view.onLoadError(error);
        }

        @Override
        public void onNext(List<MutedUserElement> result) {
            // Example: a page of 20 clears the flag so scrolling can ask for more, while an empty
            // page keeps it set and ends paging.
            isLoadingStopped = result.size() == 0;
            view.onMutedUsersLoaded(result);
        }

    }

}
