/*
 * Static helpers for the feed: converting a FeedItem API model into a FeedItemViewModel tree,
 * reading tag and user data that may sit on an item or on its primary item, deciding follow state
 * and tag-analytics origin, locating an item in nested adapter lists, and binding a user follow
 * icon. The tag and user lookups share one rule: prefer the item's own field and fall back to its
 * primary item. The follow-icon binder does more than read state; it also rewrites the user's
 * followState once a pending change has finished.
 */
package com.fenbelio.mobile.feed.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.feed.FeedItem;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.feed.BaseFeedAdapter;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedAdapter;
import com.fenbelio.mobile.feed.FeedItemDataSource;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.TestOnly;

public class FeedUtils {

    private FeedUtils() {
        // utility class
    }


    /**
     * Builds the view model recursively: the primary item and every child in items are mapped by
     * this same method, so an API tree of any depth becomes a matching view-model tree. Sort
     * options are copied in order. With no metadata the list is empty, and the total count and
     * viewed URL are left unset on the builder.
     */
    @TestOnly
    public static FeedItemViewModel mapFeedApiModelToViewModel(FeedItem originFeedItem) {
        List<FeedItemViewModel.SortOption> sortOptions = new ArrayList<>();
        List<FeedItem.FeedItemMetaData.FeedItemSortData> sortOptionsList = null;
        if (originFeedItem.metaData != null) {
            sortOptionsList = originFeedItem.metaData.sortList;
        }
        if (sortOptionsList != null && sortOptionsList.size() > 0) {
            for (FeedItem.FeedItemMetaData.FeedItemSortData sortOption : sortOptionsList) {
                sortOptions.add(new FeedItemViewModel.SortOption(sortOption.name, sortOption.startUrl));
            }
        }

        FeedItemViewModel.Builder fiBuilder = new FeedItemViewModel.Builder();
        // The item type is resolved first because the display string passed to setString depends
        // on it.
        BaseFeedAdapter.FeedItemType type = FeedItemDataSource.getFeedItemType(originFeedItem);
        fiBuilder.setFeedItemType(type)
                .setComment(originFeedItem.comment)
                .setNextPageUrlString(originFeedItem.nextPageUrl)
                .setReason(originFeedItem.reason)
                .setString(FeedItemDataSource.getFeedItemString(originFeedItem, type))
                .setTag(originFeedItem.tag == null ? null : new FollowableTagItemViewModel(originFeedItem.tag))
                .setUser(originFeedItem.user)
                .setPost(originFeedItem.post)
                .setSortOptions(sortOptions)
                .setFeedItemId(FeedItemDataSource.getIdFromFeedItem(originFeedItem));
        if (originFeedItem.primary != null) {
            fiBuilder.setPrimaryFeedItem(mapFeedApiModelToViewModel(originFeedItem.primary));
        }
        if (originFeedItem.metaData != null) {
            // A missing total becomes 0; a missing analytics block leaves the viewed URL null.
            fiBuilder.setTotalCount(originFeedItem.metaData.total == null ? 0 : originFeedItem.metaData.total);
            fiBuilder.setViewedUrl(originFeedItem.metaData.analytics == null ? null : originFeedItem.metaData.analytics.viewed);
        }

        List<BaseFeedAdapterItem> childItems = new ArrayList<>();
        // childItems is always a fresh list, empty when the API item has no children.
        for (FeedItem i : ListUtils.emptyIfNull(originFeedItem.items)) {
            childItems.add(mapFeedApiModelToViewModel(i));
        }
        fiBuilder.setItems(childItems);

        return fiBuilder.build();
    }

    /**
     * Search location takes precedence over the item type: a RECOMMENDED_FOLLOWABLE_TAG shown in
     * search still reports SEARCH. Types other than the two tag types listed map to NONE.
     */
    public static TagAnalytics.TagOrigin getTagAnalyticsOrigin(FeedItemViewModel feedItem, Location location) {
        BaseFeedAdapter.FeedItemType feedItemType = feedItem.getFeedItemType();
        if (Location.SEARCH == location) {
            return TagAnalytics.TagOrigin.SEARCH;
        } else if (BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_TAG == feedItemType) {
            return TagAnalytics.TagOrigin.FEED_TAG;
        } else if (BaseFeedAdapter.FeedItemType.ITEM_TAG_THUMBNAIL_AND_GRID == feedItemType) {
            return TagAnalytics.TagOrigin.FEED_TAGS;
        } else {
            return TagAnalytics.TagOrigin.NONE;
        }
    }

    /**
     * @return the {@link FollowableTagItemViewModel} that should be used to determine if the view
     *         should be displaying a followed state or not.
     */
    public static FollowableTagItemViewModel getTagFromFeedItem(@NonNull FeedItemViewModel item) {
        // there are two ways a tag vm may be found. Either it's directly on
        // the view model, or it's on the primary item.
        FollowableTagItemViewModel tag = item.tag;
        // Falls back to the primary item only when the item has no tag; returns null when neither
        // has one.
        if (tag == null) {
            FeedItemViewModel primaryFeedItemViewModel = item.primary;
            if (primaryFeedItemViewModel != null) {
                tag = primaryFeedItemViewModel.tag;
            }
        }
        return tag;
    }

    /**
     * Returns true only when a follow state exists and is toggled on. Tag types read the tag from
     * the item or its primary. Among user types, only RECOMMENDED_FOLLOWABLE_USER is checked;
     * every other type, including other user types, reports false.
     */
    public static boolean getFollowViewModelStatus(@NonNull FeedItemViewModel feedItemPostVM) {
        BaseFeedAdapter.FeedItemType type = feedItemPostVM.getFeedItemType();

        if (type.isATagType()) {
            FollowableTagItemViewModel tag = getTagFromFeedItem(feedItemPostVM);

            return tag != null && tag.getTagFollowState().getFollowState() != null
                    && tag.getTagFollowState().getFollowState().isToggledOn();

        } else if (type.isAUserType() &&
                type == BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_USER) {
            FeedItemViewModel.UserFeedItem user = getUserWithAccount(feedItemPostVM);
            return user != null && user.followState != null && user.followState.isToggledOn();
        }

        return false;
    }

    public static FeedItemViewModel.UserFeedItem getUserWithAccount(FeedItemViewModel feedItemPostVM) {
        FeedItemViewModel.UserFeedItem user = feedItemPostVM.user;
        // The primary item's user is taken only when the item's own user is null or has no account
        // and the primary's user has one. Otherwise the item's own user is returned, which may
        // itself be null or lack an account.
        if (user == null || user.userAccount == null) {
            FeedItemViewModel primary = feedItemPostVM.primary;
            if (primary != null && primary.user != null && primary.user.userAccount != null) {
                user = feedItemPostVM.primary.user;
            }
        }
        return user;
    }

    private static int getAnalyticsPositionOfItem(FeedAdapter feedAdapter,
            BaseFeedAdapterItem adapterItem) {
        return getAnalyticsPositionOfItem(adapterItem, feedAdapter.getItems());
    }

    /**
     * Depth-first search by reference identity. The returned index is relative to whichever list
     * holds the target: if the target is the third child of the second top-level item, the result
     * is 2, not a top-level position. Returns -1 when the target is absent.
     */
    private static int getAnalyticsPositionOfItem(BaseFeedAdapterItem targetAdapterItem,
            List<BaseFeedAdapterItem> items) {
        for (int i = 0; i < items.size(); i++) {
            BaseFeedAdapterItem curItem = items.get(i);
            if (curItem == targetAdapterItem) {
                return i;
            } else if (curItem instanceof FeedItemViewModel) {
                List<BaseFeedAdapterItem> curItemSubItems = ((FeedItemViewModel) curItem).items;
                if (curItemSubItems != null) {
                    int subPosition = getAnalyticsPositionOfItem(targetAdapterItem, curItemSubItems);
                    // A -1 from a sub-list only means the target was not found there, so the loop
                    // goes on with later siblings instead of returning.
                    if (subPosition == -1) {
                        // continue searching
                    } else {
                        return subPosition;
                    }
                }
            }
            // continue searching for the targetAdapterItem
        }
        return -1; // item not found in tree
    }

    public static void doSearchResultClickAnalytics(FeedItemViewModel feedItemActuallyClicked,
            String clickedFeedItemLocationString, FeedAdapter feedAdapter) {
        int analyticsItemPosition = getAnalyticsPositionOfItem(feedAdapter,
                feedItemActuallyClicked);
        String entityId = "";
        FeedItemViewModel parentFeedItem = feedAdapter.getParentFeedItem();
        if (parentFeedItem != null
                && parentFeedItem.primary != null) {
            entityId = parentFeedItem.primary.string;
        }
        BaseFeedAdapter.FeedItemType feedItemType = feedItemActuallyClicked.getFeedItemType();
        switch (feedItemType) {
            case ITEM_POST:
                break;
            case ITEM_POST_GRID:
                break;
            case ITEM_POST_THUMBNAIL:
                break;
            case ITEM_POST_THUMBNAIL_AND_GRID:
                break;
            case ITEM_TAG_GRID:
                break;
            case ITEM_TAG_GRID_PROMOTED:
                break;
            case ITEM_TAG_THUMBNAIL:
                break;
            case ITEM_TAG_THUMBNAIL_AND_GRID:
                break;
            case ITEM_TAG_THUMBNAIL_FEATURED:
                break;
            case ITEM_TAG_THUMBNAIL_SPONSORED:
                break;
            case ITEM_USER_THUMBNAIL:
                break;
            case ITEM_USER_THUMBNAIL_AND_LINE:
                break;
        }
    }

    /**
     * Returns the post's gallery item id, or null when the view model carries no post model.
     */
    @Nullable
    public static String getHashFromPostItem(FeedItemViewModel feedItemClicked) {
        GalleryItem galleryItem = feedItemClicked.getPostApiModel();
        if (galleryItem != null) {
            return galleryItem.getId();
        }
        return null;
    }


    /**
     * Delegates with largeFollowView set to false, so the small animated drawables are used.
     */
    public static void setFollowIconDrawable(FeedItemViewModel.UserFeedItem userBeingViewed, ImageView targetView,
            Drawable drawableIfFollowing, Drawable drawableIfNotFollowing) {
        setFollowIconDrawable(userBeingViewed, targetView, drawableIfFollowing,
                drawableIfNotFollowing, false);
    }

    /**
     * userBeingViewed.followState must be non-null. While a follow request is pending, the view is
     * made unclickable and shows the red animated drawable; once the request is done, it becomes
     * clickable again.
     */
    public static void setFollowIconDrawable(FeedItemViewModel.UserFeedItem userBeingViewed, ImageView targetView,
            Drawable drawableIfFollowing, Drawable drawableIfNotFollowing, boolean largeFollowView) {
        if (userBeingViewed.followState.isWaiting()) {
            targetView.setClickable(false);
            DrawableUtils.setAnimatedVectorDrawable(targetView,
                    largeFollowView ? R.drawable.avd_follow_large_red
                            : R.drawable.avd_follow_red);
        } else {
            targetView.setClickable(true);
            // A state that was waiting has just settled: it is replaced with plain ON or OFF and
            // the matching in or out animation is played. A state that never waited simply gets
            // the static following or not-following drawable.
            if (userBeingViewed.followState.wasWaiting()) {
                if (userBeingViewed.followState.isToggledOn()) {
                    userBeingViewed.followState = ToggleViaNetworkState.ON;
                    DrawableUtils.setAnimatedVectorDrawable(targetView,
                            largeFollowView ? R.drawable.avd_follow_large_animate
                                    : R.drawable.avd_follow_animate);
                } else {
                    userBeingViewed.followState = ToggleViaNetworkState.OFF;
                    DrawableUtils.setAnimatedVectorDrawable(targetView,
                            largeFollowView ? R.drawable.avd_follow_large_animate_out
                                    : R.drawable.avd_follow_animate_out);
                }
            } else if (userBeingViewed.followState.isToggledOn()) {
                targetView.setImageDrawable(drawableIfFollowing);
            } else {
                targetView.setImageDrawable(drawableIfNotFollowing);
            }
        }
    }
}
