/*
 * Callbacks that feed adapter items raise for user actions: follow toggles for tags and users,
 * favorites, votes, comments, tag, post, user and gallery clicks, blocking, and requests for more
 * data. Methods that navigate or show UI take the originating Context, and the follow callbacks
 * also receive the FeedAdapter so the listener can act on the list. Paging runs through
 * getNextPageUrl and onRequestNextMainPage for the main feed, and through onRequestNextSubPage for
 * one parent item's children.
 */
package com.fenbelio.mobile.feed.util;

import android.content.Context;

import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedAdapter;
import com.fenbelio.mobile.feed.FeedItemViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

public interface FeedAdapterListener {

    void onFollowViewClicked(Context context, FeedItemViewModel clickedItem,
        boolean toggleTo, FeedAdapter feedAdapter);

    void onUserFollowToggle(Context originContext, FeedItemViewModel feedItemToBeToggled,
        FeedAdapter apdater);

    void onFollowViewClickedToFollowUser(Context originContext,
        FeedItemViewModel feedItemToBeToggled, boolean toggleToState, FeedAdapter adapter);

    void onSeeAllClicked(FeedItemViewModel subItemDataSource);

    void onPostFavClicked(FeedItemViewModel subItemDataSource);

    void onPostVoteClicked(FeedItemViewModel subItemDataSource, boolean isUpvotedNow);

    void onPostFavLongPressed(Context originContext, FeedItemViewModel feedItemPostModel);

    void onAddCommentButtonClicked(Context originContext, FeedItemViewModel feedItemPostModel);

    void onOpenGalleryDetail(Context originContext, FeedItemViewModel user, int analyticsPosition);

    void onTagClicked(Context originContext, FollowableTagItemViewModel tag, boolean includeComments, TagAnalytics.TagOrigin tagOrigin);

    void onPostClicked(Context originContext, FeedItemViewModel postToBeClicked, String location, List<BaseFeedAdapterItem> items,
        String extra);

    void onUserItemClicked(Context context, FeedItemViewModel userToBeClicked);

    /**
     * The adapter arrives in a WeakReference, so holding it across an asynchronous page load does
     * not by itself keep the adapter reachable.
     */
    void onRequestNextSubPage(FeedItemViewModel parentPageItem,
        WeakReference<FeedAdapter> feedAdapter);

    void onTagClicked(Context originContext, FeedItemViewModel tag, TagAnalytics.TagOrigin origin);

    void onBlockPostClicked(FeedItemViewModel feedItem, int position);

    void onUserFeedPostItemBound(FeedItemViewModel bindingUserFeedItem, FeedItemViewModel bindingPostModel);

    String getNextPageUrl();

    void onRequestNextMainPage();
}
