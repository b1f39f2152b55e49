/*
 * Loads pages of muted users for the presenter and remembers the link to the next page. Each
 * request blocks on the profile API on an io thread. Then, on the main thread, it records
 * nextPageUrl, maps every item to a user MutedUserElement and emits the page as one list.
 */
package com.fenbelio.mobile.muteuser;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.MutedUserResponse;
import com.fenbelio.mobile.messaging.muteuser.MutedUserElement;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MutedUsersModel extends ViewModel implements MutedUsers.Model {

    private String nextPageUrl;

    private Subscription fetchBlockedUsers(Observable<MutedUserResponse> observable, Subscriber<List<MutedUserElement>> baseSubscriber) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    MutedUserResponse.MutedUserData data = result.data;
                    // Every response overwrites this, so a page without a next link ends paging.
                    nextPageUrl = data.nextPageUrl;
                    return Observable.from(data.mutedUserItems).map(MutedUserElement::new).toList();
                })
                .subscribe(baseSubscriber);
    }

    @Override
    public void clearData() {
        nextPageUrl = null;
    }

    @Override
    public Subscription fetchMutedUsers(Subscriber<List<MutedUserElement>> baseSubscriber) {
        // getUserMutedItems() runs when the method reference is built; only blockingGet is
        // deferred until subscription on the io thread.
        return fetchBlockedUsers(Observable.fromCallable(ImgurApplication.component().profileApi().getUserMutedItems()::blockingGet), baseSubscriber);
    }

    @Override
    public Subscription fetchMutedUsersNext(Subscriber<List<MutedUserElement>> baseSubscriber) {
        if (TextUtils.isEmpty(nextPageUrl)) {
            // With no next link this emits one empty list, which the presenter reads as the end of
            // the list.
            return Observable.from(new ArrayList<MutedUserElement>()).toList().subscribe(baseSubscriber);
        } else {
            return fetchBlockedUsers(Observable.fromCallable(ImgurApplication.component().profileApi().getNextUserMutedItems(nextPageUrl)::blockingGet), baseSubscriber);
        }
    }

    @Override
    public void onActivityCreated() {
        clearData();
    }
}
