package com.fenbelio.mobile.feed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.TagFollow;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.feed.util.BaseFeedModel;
import com.fenbelio.mobile.feed.util.FeedFetchSubscriber;
import com.fenbelio.mobile.feed.util.SubItemFetchSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The model shared by the feed screens (explore, search results, See All, user feed): the items
 * fetched so far and the next page's url, paging, and the follow, favorite and vote requests that
 * their rows send. Subclasses fill items and nextPageUrl from their own first fetch. Written from
 * its subclasses and from BaseFeedPresenter's calls.
 */
public abstract class BaseFeedActivityModel extends ViewModel implements BaseFeedModel {

    protected final List<BaseFeedAdapterItem> items = new ArrayList<>();

    protected String nextPageUrl;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fetches the page after the last one and appends it to items; the observer gets the new page
     * only. Without a next page url the observer gets an empty page.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void fetchNextPage(DisposableSingleObserver subscriber) {
        if (TextUtils.isEmpty(nextPageUrl)) {
            subscriber.onSuccess(Collections.emptyList());
            return;
        }
        disposables.add(FeedItemDataSource.fetchNextFeedPage(new FeedFetchSubscriber() {
            @Override
            public void onGotMainFeedPageUrl(String nextPage) {
                nextPageUrl = nextPage;
            }

            @Override
            public void onSuccess(List<FeedItemViewModel> page) {
                items.addAll(page);
                subscriber.onSuccess(page);
            }

            @Override
            public void onError(Throwable t) {
                subscriber.onError(t);
            }
        }, nextPageUrl));
    }

    @Override
    public void fetchNextPage(FeedItemViewModel parentItemVM, SubItemFetchSubscriber subscriber) {
        disposables.add(FeedItemDataSource.fetchNextSubPage(parentItemVM, subscriber));
    }

    /**
     * Follows the user when not followed yet, and unfollows a followed one.
     */
    @Override
    public void toggleFollowStatus(FeedItemViewModel.UserFeedItem userFollowToggled,
                                   DisposableSingleObserver itemDataSource) {
        toggleUserFollowStatus(userFollowToggled, !userFollowToggled.followState.isToggledOn(), itemDataSource);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void toggleUserFollowStatus(FeedItemViewModel.UserFeedItem userFollowToggled, boolean followUser,
                                       DisposableSingleObserver itemDataSource) {
        long userId = userFollowToggled.userAccount.getId();
        Single<UserFollow> request = followUser
                ? ImgurApplication.component().profileApi().followUser(userId)
                : ImgurApplication.component().profileApi().unfollowUser(userId)
                        .toSingle(() -> followStatus(false));
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(itemDataSource));
    }

    /**
     * The tag calls only signal completion; the TagFollow is built from the requested direction.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void toggleTagFollowStatus(String tagName, boolean enable, DisposableSingleObserver itemDataSource) {
        Completable request = enable
                ? ImgurApis.getApi().followTag(tagName)
                : ImgurApis.getApi().unfollowTag(tagName);
        disposables.add(request
                .toSingle(() -> new TagFollow(enable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(itemDataSource));
    }

    /**
     * The server toggles the favorite; albums and single images have their own item type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void togglePostFavorite(FeedItemViewModel postItemToBeFavorited, DisposableSingleObserver itemDataSource) {
        GalleryItem post = postItemToBeFavorited.post.getPostItemApiModel();
        disposables.add(ImgurApis.getApi().favorite(post.isAlbum() ? "album" : "image", post.getId())
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(itemDataSource));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void voteOnPost(FeedItemViewModel postToBeUpvoted, String voteStatus, DisposableSingleObserver itemDataSource) {
        GalleryItem post = postToBeUpvoted.post.getPostItemApiModel();
        disposables.add(ImgurApis.getApi().vote(post.getId(), voteStatus, null)
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(itemDataSource));
    }

    @NonNull
    private static UserFollow followStatus(boolean status) {
        UserFollow userFollow = new UserFollow();
        userFollow.setStatus(status);
        return userFollow;
    }
}
