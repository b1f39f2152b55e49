/*
 * Holds the followed-tags data for one screen and talks to the server for it: the first page,
 * later pages through a stored next-page URL, and follow or unfollow requests per tag. Page loads
 * share one disposable slot, so starting a new load disposes the one in flight. Follow requests
 * are tracked per tag name in a map. Responses are unwrapped, filtered to tag entries and turned
 * into FollowedTagAdapterItem rows before reaching the caller's observer on the main thread.
 * clearData resets all of this, so the next first-page fetch goes to the server.
 */
package com.fenbelio.mobile.profile.following.model;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Function;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.TagFollow;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.usertags.UserFollowedTagItem;
import com.fenbelio.mobile.common.model.usertags.UserFollowedTagResponse;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker;
import com.fenbelio.mobile.profile.following.TagFollowingMVP;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.koin.java.KoinJavaComponent;

public class FollowedTagActivityModel extends ViewModel implements TagFollowingMVP.Model {

    /**
     * Set from each response. When it is null or empty there is no further page, and
     * fetchNextFollowedTagsPage answers at once with an empty list.
     */
    private String nextPageUrl;
    /**
     * Collects every row loaded so far, first page and later pages; fetchFollowedTags hands this
     * same list object to callers.
     */
    private List<BaseFollowedAdapterItem> tagsList;
    /**
     * Shared by first-page and next-page loads and never set back to null. After the first load,
     * only a non-empty tagsList decides whether the stored rows are used.
     */
    private Disposable fetchTagDisposable;
    /**
     * One entry per tag name that has had a follow request. Entries stay until clearData, and a
     * new request for the same name disposes and replaces the old one.
     */
    private final Map<String, Disposable> tagFollowSubscriptionMap = new HashMap<>();


    @Override
    public void fetchFollowedTags(DisposableSingleObserver subscriber) {
        // Stored-rows hit: a load was started before and rows are kept, so the stored list is
        // returned at once with no request. An empty stored list counts as a miss and triggers a
        // new request.
        if (fetchTagDisposable != null && !ListUtils.isEmpty(tagsList)) {
            subscriber.onSuccess(tagsList);
            return;
        }

        RxUtils.safeDispose(fetchTagDisposable);
        fetchTagDisposable = fetchTagsFromServer(new DisposableSingleObserver<List<BaseFollowedAdapterItem>>() {
            @Override
            public void onSuccess(@NonNull List<BaseFollowedAdapterItem> followedTagAdapterItems) {
                // tagsList is replaced, not extended, so a fresh first page drops rows from
                // earlier loads. An empty response leaves tagsList untouched, and the caller gets
                // an immutable empty list.
                if (!ListUtils.isEmpty(followedTagAdapterItems)) {
                    tagsList = new ArrayList<>();
                    tagsList.addAll(followedTagAdapterItems);

                    DataAnalyticsTracker analyticsTracker = KoinJavaComponent.get(DataAnalyticsTracker.class);
                    // The recorded count is the size of the first page only; later pages do not
                    // update it.
                    analyticsTracker.setUserProperty("Tag Follow Count", tagsList.size());

                    subscriber.onSuccess(tagsList);
                } else {
                    subscriber.onSuccess(Collections.emptyList());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                subscriber.onError(e);
            }
        });
    }

    @Override
    public void fetchNextFollowedTagsPage(DisposableSingleObserver subscriber) {
        // No next-page URL is known, either because nothing was loaded yet, the last response had
        // none, or clearData ran. The caller gets an empty list and no request is made.
        if (TextUtils.isEmpty(nextPageUrl)) {
            subscriber.onSuccess(Collections.emptyList());
            return;
        }

        // Disposing the shared slot also cancels a first-page load that is still in flight.
        RxUtils.safeDispose(fetchTagDisposable);
        fetchTagDisposable = fetchNextTagsPageFromServer(new DisposableSingleObserver<List<BaseFollowedAdapterItem>>() {
            @Override
            public void onSuccess(@NonNull List<BaseFollowedAdapterItem> followedTagAdapterItems) {
                if (!ListUtils.isEmpty(followedTagAdapterItems)) {
                    // tagsList stays null when the first page returned no rows, so it is created
                    // here on demand.
                    if (tagsList == null) {
                        tagsList = new ArrayList<>();
                    }
                    tagsList.addAll(followedTagAdapterItems);
                    // Only the new page's rows go to the caller, while tagsList keeps the full
                    // collected list.
                    subscriber.onSuccess(followedTagAdapterItems);
                } else {
                    subscriber.onSuccess(Collections.emptyList());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                subscriber.onError(e);
            }
        });
    }

    @Override
    public void toggleTagFollowStatus(String tagName, boolean isTagFollowed, DisposableSingleObserver subscriber) {
        // A second click on the same tag before the first answer arrives disposes the earlier
        // request, so only the latest request's callback reaches the caller.
        if (tagFollowSubscriptionMap.containsKey(tagName)) {
            RxUtils.safeDispose(tagFollowSubscriptionMap.get(tagName));
        }

        // False calls unfollowTag and true calls followTag. Both only complete, so a TagFollow is
        // built locally with the requested status and passed to the caller.
        Disposable subscription = !isTagFollowed
            ?

            ImgurApis.getApi().unfollowTag(tagName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        TagFollow tagFollow = new TagFollow();
                        tagFollow.setStatus(false);
                        subscriber.onSuccess(tagFollow);
                    }

                    @Override
                    public void onError(@NonNull Throwable error_ingress) {
                        subscriber.onError(error_ingress);
                    }
                })

            :

            ImgurApis.getApi().followTag(tagName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        TagFollow tagFollow = new TagFollow();
                        tagFollow.setStatus(true);
                        subscriber.onSuccess(tagFollow);
                    }

                    @Override
                    public void onError(@NonNull Throwable error_ingress) {
                        subscriber.onError(error_ingress);
                    }
                });

        // Stored after subscribing so that a later call or clearData can dispose it; the entry is
        // not removed when the request finishes.
        tagFollowSubscriptionMap.put(tagName, subscription);
    }

    private Disposable fetchTagsFromServer(DisposableSingleObserver subscriber) {
        Single<UserFollowedTagResponse> response = ImgurApplication.component()
            .profileApi()
            .getUserFollowedTags();

        return processFollowTagResponse(response, subscriber);
    }

    /**
     * Uses the URL stored from the previous response, so it only makes sense after a response has
     * set nextPageUrl.
     */
    private Disposable fetchNextTagsPageFromServer(DisposableSingleObserver subscriber) {
        Single<UserFollowedTagResponse> response = ImgurApplication.component()
            .profileApi()
            .fetchNextFollowedItemsPage(nextPageUrl);

        return processFollowTagResponse(response, subscriber);
    }

    /**
     * The flatMap runs on the main thread and overwrites nextPageUrl for every response,
     * including the first page. Results are delivered on the main thread.
     */
    private Disposable processFollowTagResponse(Single<UserFollowedTagResponse> response, DisposableSingleObserver subscriber) {
        // subscribeOn(Schedulers.io()) starts the request on an IO thread. The first observeOn
        // moves the response to the main thread before nextPageUrl is written, and the mapping to
        // rows also runs there.
        return response
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap((Function<UserFollowedTagResponse, SingleSource<List<UserFollowedTagItem>>>)
                followedTagResponse -> {
                    UserFollowedTagResponse.UserFollowedTagData followedTagData = followedTagResponse.data;
                    nextPageUrl = followedTagData.nextPageUrl;

                    return Single.just(followedTagData.userTagItemList);
                })
            .map(mapApiModelToViewModel())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(subscriber);
    }

    @NonNull
    private Function<List<UserFollowedTagItem>, List<BaseFollowedAdapterItem>> mapApiModelToViewModel() {
        return userFollowedTagItems -> {
            List<BaseFollowedAdapterItem> followedTagAdapterItems = new ArrayList<>();

            if (!userFollowedTagItems.isEmpty()) {
                for (UserFollowedTagItem userFollowedTagItem : userFollowedTagItems) {
                    if (userFollowedTagItem == null ||
                            userFollowedTagItem.primary == null ||
                            !userFollowedTagItem.primary.type.equalsIgnoreCase("TAG")) {
                        continue;
                    }

                    TagItem tagItem = userFollowedTagItem.primary.tag;
                    FollowedTagAdapterItem followedTagAdapterItem = new FollowedTagAdapterItem(tagItem);

                    followedTagAdapterItems.add(followedTagAdapterItem);
                }
            }

            return followedTagAdapterItems;
        };
    }

    @Override
    public void clearData() {
        // Disposes any page load in flight and then every follow request, so none of their
        // callbacks reaches a subscriber after the reset.
        RxUtils.safeDispose(fetchTagDisposable);

        // dispose of the follow tag subscriptions
        if (!tagFollowSubscriptionMap.isEmpty()) {
            for (Map.Entry<String, Disposable> entry : tagFollowSubscriptionMap.entrySet()) {
                RxUtils.safeDispose(entry.getValue());
            }

            tagFollowSubscriptionMap.clear();
        }

        // The stored list is emptied before it is dropped; callers that got it from
        // fetchFollowedTags hold the same object and see it empty too.
        if (tagsList != null) {
            tagsList.clear();
        }

        tagsList = null;
        nextPageUrl = null;
    }
}
