/*
 * Fetches muted users page by page for the presenter and remembers the next-page link from each
 * response. Both fetch entry points share one pipeline. It first records the page's usernames in
 * the local blocked-user store. It then saves the next-page link and turns each item into a list
 * element before handing the list to the caller's subscriber. onActivityCreated resets the link,
 * so paging starts again from the first page.
 */
package com.fenbelio.mobile.messaging.muteuser;

import Ab.b_2;

import Xb.a_2;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.MutedUserResponse;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdateBlockedUsersUseCase;

import io.reactivex.rxjava3.observers.e;

import java.util.ArrayList;
import java.util.List;

import zb.w;

/**
 * Model layer which is responsible for fetching muted users from the API and returning to the presenter
 */

public class MutedUsersModel extends ViewModel implements MutedUsers.Model {

    /**
     * Null until a page arrives and again after a reset. While it is null or empty, a next-page
     * fetch returns an empty list without calling the API.
     */
    private String nextPageUrl;

    @Override
    public void onActivityCreated() {
        clearData();
    }

    @Override
    public void clearData() {
        this.nextPageUrl = null;
    }

    @Override
    public b_2 fetchMutedUsers(e mutedUsersSubscriber) {
        return fetchBlockedUsers(ImgurApplication.component().profileApi().getUserMutedItems(), mutedUsersSubscriber);
    }

    @Override
    public b_2 fetchMutedUsersNext(e mutedUsersSubscriber) {
        if(TextUtils.isEmpty(nextPageUrl)) {
            // The empty list reaches the presenter's subscriber, which keeps further paging off
            // and lets the adapter drop its loader or show the empty state.
            return (b_2) w.o(new ArrayList<MutedUserElement>()).z(mutedUsersSubscriber);
        } else {
            return fetchBlockedUsers(ImgurApplication.component().profileApi().getNextUserMutedItems(nextPageUrl), mutedUsersSubscriber);
        }
    }

    private b_2 fetchBlockedUsers(w<MutedUserResponse> fetchSingle, e subscriber) {
        return (b_2) fetchSingle
                .y(a_2.b())
                .i(response -> {
                    // Store the fetched muted users locally
                    List<String> muted = new ArrayList<>();

                    // Stores each item's url field, the same field the adapter compares against
                    // the username when it removes a row.
                    for(MutedUserResponse.MutedUserData.MutedUserItem item : response.data.mutedUserItems) {
                        muted.add(item.url);
                    }

                    // Passes the fetched names as the first argument with true, whereas the unmute
                    // path passes one name as the second argument with false.
                    new UpdateBlockedUsersUseCase().execute(muted, null, true);
                })
                .q(yb.b_2.c())
                .l(mutedUserResponse -> {
                    // Overwritten on every page, so a page with no next link makes the following
                    // next-page call return an empty list.
                    nextPageUrl = mutedUserResponse.data.nextPageUrl;
                    return w.o(mutedUserResponse.data.mutedUserItems).p(mutedUserItemList -> {
                        List<MutedUserElement> resultItems = new ArrayList<MutedUserElement>();
                        for (MutedUserResponse.MutedUserData.MutedUserItem mutedUserItem : mutedUserItemList) {
                            resultItems.add(new MutedUserElement(mutedUserItem));
                        }
                        return resultItems;
                    });
                })
                .z(subscriber);
    }
}
