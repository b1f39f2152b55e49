/*
 * Declares the feed's data operations: loading the next page of the main feed or of one parent
 * item's sub-items, toggling user and tag follows, favoriting posts and voting. Each method
 * reports its result asynchronously to the RxJava single observer passed in rather than returning
 * a value.
 */
package com.fenbelio.mobile.feed.util;

import com.fenbelio.mobile.feed.FeedItemViewModel;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public interface BaseFeedModel {

    void fetchNextPage(DisposableSingleObserver itemDataSource);

    void fetchNextPage(FeedItemViewModel parentItemVM, SubItemFetchSubscriber subscriber);

    void toggleFollowStatus(FeedItemViewModel.UserFeedItem userFollowToggled, DisposableSingleObserver itemDataSource);

    void toggleUserFollowStatus(FeedItemViewModel.UserFeedItem userFollowToggled, boolean followUser,
        DisposableSingleObserver itemDataSource);

    void toggleTagFollowStatus(String tagName, boolean enable, DisposableSingleObserver itemDataSource);

    void togglePostFavorite(FeedItemViewModel postItemToBeFavorited, DisposableSingleObserver itemDataSource);

    void voteOnPost(FeedItemViewModel postToBeUpvoted, String voteStatus, DisposableSingleObserver itemDataSource);
}
