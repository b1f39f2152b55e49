/*
 * A model for one row of the feed adapter, put together through the nested Builder. Callers set
 * API models and metadata on the builder, build() derives the user entry, and the constructor
 * fills in defaults and wraps URLs and layout state in small mutable holders. A row can point to a
 * primary parent row. The parent's post takes precedence in getPostApiModel and
 * getPostItemViewModel, and the parent's key string is folded into this row's identity. Identity
 * comes from the feed item id when both rows have one. Otherwise it comes from a string of key
 * attributes computed once at construction, so later changes to the mutable holders or currentSort
 * do not change equality.
 */
package com.fenbelio.mobile.feed;

import io.reactivex.rxjava3.core.Observable;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.model.AdConfig;
import com.fenbelio.mobile.common.model.GalleryComment;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.UserAccount;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.feed.models.CommentItemViewModel;
import com.fenbelio.mobile.feed.models.PostItemViewModel;
import com.fenbelio.mobile.feed.util.FeedUtils;
import com.fenbelio.mobile.gallery.inside.models.BaseImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encapsulation of the various views that the FeedAdapter holds
 */
public class FeedItemViewModel implements BaseFeedAdapterItem {
    /**
     * Sentinel meaning no id, which makes equals and hashCode use hashCodeString. The builder's id
     * defaults to 0, not to this value, so only an id explicitly set to -1 triggers the fallback.
     */
    public static final long NO_FEED_ITEM_ID = -1L;

    /**
     * Never null after construction, because a missing builder type becomes UNKNOWN.
     */
    public final BaseFeedAdapter.FeedItemType feedItemType;

    /**
     * Used to contain the parent item
     */
    public final FeedItemViewModel primary;

    /**
     * Sub items.
     */
    public final List<BaseFeedAdapterItem> items;

    public final PostItemViewModel post;
    public final List<FollowableTagItemViewModel> postTagList;
    public final List<BaseImageViewModel> postImageViewModelList;
    public final CommentItemViewModel comment;
    public final FollowableTagItemViewModel tag;
    public final UserFeedItem user;
    public final String reason;
    public final String string;
    public final int totalCount;
    public final long id;
    /** Where a snack's view is reported: the item's meta analytics "viewed" address (url may be null). */
    public final SnackViewed snackViewed;

    /**
     * Never null. The first entry becomes currentSort, and an empty list leaves currentSort null.
     */
    public final List<SortOption> sortList;
    /**
     * The only directly mutable field. It is not part of the identity string, so changing the sort
     * keeps the row equal to its former self.
     */
    public SortOption currentSort;

    /**
     * Always created, even for a null URL string, so the next-page URL can be replaced in place on
     * this row.
     */
    public final NextPageUrl nextPageUrl;
    /**
     * Always created with a null state, ready to hold a sub-feed's saved Parcelable layout state.
     */
    public final SubFeedLayoutManagerState layoutManagerState;
    public final FollowViewModel followViewModel;
    private final AdConfig adConfig;

    /**
     * Computed once in the constructor from the fields read by createHashCodeString, and never
     * recomputed afterwards.
     */
    private final String hashCodeString;

    public FeedItemViewModel(@NonNull FeedItemViewModel.Builder builder) {
        // feed item types
        feedItemType = builder.feedItemType == null ? BaseFeedAdapter.FeedItemType.UNKNOWN : builder.feedItemType;

        primary = builder.primary;

        // sub-items
        items = builder.items == null ? Collections.emptyList() : builder.items;

        // reason text
        reason = builder.reason;

        // item models
        post = builder.post;
        // Left null when the builder had no tags, unlike items and postImageViewModelList, which
        // default to empty lists.
        postTagList = builder.postTagList;
        postImageViewModelList = builder.postImageViewModelList == null ? Collections.emptyList() : builder.postImageViewModelList;
        comment = builder.comment;
        tag = builder.tag;
        user = builder.user;
        string = builder.string;

        // meta
        totalCount = builder.totalCount;
        // Always created. Its url is null when no viewed URL was set.
        snackViewed = new SnackViewed(builder.viewedUrl);
        id = builder.id;


        // sort options
        sortList = builder.sortList == null ? Collections.emptyList() : builder.sortList;
        if (!sortList.isEmpty()) {
            currentSort = sortList.get(0);
        }

        // next page URL
        nextPageUrl = new NextPageUrl(builder.nextPageUrlString);

        // layout manager state for subfeeds
        layoutManagerState = new SubFeedLayoutManagerState();

        // Must run after every field it reads is assigned. That includes sortList, whose size it
        // appends, and primary, whose own string it embeds.
        hashCodeString = createHashCodeString(this);

        // FeedUtils receives this instance while adConfig is still unassigned, and returns the
        // status that seeds the follow view model.
        followViewModel = new FollowViewModel(FeedUtils.getFollowViewModelStatus(this));

        adConfig = builder.adConfig;
    }

    /**
     * Generates the hash code string for this item from several of its key attributes. When no
     * feed item id is set, it backs {@link #hashCode()} and {@link #equals(Object)}, so a change
     * to any of these attributes marks the item as changed.
     *
     * @param model Model to generate the hash code string for.
     */
    private static String createHashCodeString(@NonNull FeedItemViewModel model) {
        // Fields are appended with no separator, and null values append as "null". Example: id 7,
        // type ordinal 2, no primary and totalCount 0 give the prefix "72true0false", followed by
        // string, reason and the remaining values.
        StringBuilder stringBuilder = new StringBuilder(Long.toString(model.id));
        stringBuilder.append(model.feedItemType.ordinal());
        stringBuilder.append(model.primary == null);
        stringBuilder.append(model.totalCount);
        stringBuilder.append(model.items == null);
        stringBuilder.append(model.string);
        stringBuilder.append(model.reason);
        // The post title, user URL, tag canonical name and comment author are each read only when
        // their holder and API model exist. Otherwise the literal "null" is appended.
        stringBuilder.append(model.post != null && model.post.getPostItemApiModel() != null ? model.post.getPostItemApiModel().getTitle() : null);
        stringBuilder.append(model.user != null && model.user.userAccount != null ? model.user.userAccount.getUrl() : null);
        stringBuilder.append(model.tag != null ? model.tag.getCanonicalName() : null);
        stringBuilder.append(model.comment != null && model.comment.getCommentApiModel() != null ? model.comment.getCommentApiModel().getAuthor() : null);
        stringBuilder.append(model.sortList.size());
        if (model.primary != null) {
            // need to include the primary item's hashcode string
            stringBuilder.append(model.primary.hashCodeString);
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        FeedItemViewModel other = (FeedItemViewModel) obj;
        // Ids decide equality only when both rows carry one. If either id is NO_FEED_ITEM_ID, the
        // attribute strings are compared instead, and those strings still include both ids.
        if (id != NO_FEED_ITEM_ID && other.id != NO_FEED_ITEM_ID) {
            return id == other.id;
        }

        // could be that we don't have an id so default to the hash code of all the data
        return hashCodeString.contentEquals(other.hashCodeString);
    }

    @Override
    public BaseFeedAdapter.FeedItemType getFeedItemType() {
        return feedItemType;
    }

    @Nullable
    public GalleryItem getPostApiModel() {
        // The primary row's post wins over this row's own post, so child rows of a post resolve to
        // their parent's gallery item. The result is null when neither row holds an API model.
        if (primary != null && primary.post != null && primary.post.getPostItemApiModel() != null) {
            return primary.post.getPostItemApiModel();
        }

        if (post != null && post.getPostItemApiModel() != null) {
            return post.getPostItemApiModel();
        }

        return null;
    }

    @Nullable
    public PostItemViewModel getPostItemViewModel() {
        // Same precedence as getPostApiModel, but returns the wrapping view model instead of the
        // API model.
        if (primary != null && primary.post != null && primary.post.getPostItemApiModel() != null) {
            return primary.post;
        }

        if (post != null && post.getPostItemApiModel() != null) {
            return post;
        }

        return null;
    }

    @Override
    public int hashCode() {
        if (id != NO_FEED_ITEM_ID) {
            // Folds the 64-bit id into an int the way Long.hashCode does. For example, id 5 gives
            // 5, and id 2^32 gives 1.
            return (int) (id ^ (id >>> 32));
        }
        return hashCodeString.hashCode();
    }

    /**
     * The user shown on a row. userAccount may be null. The follow toggle starts OFF and is taken
     * from the account's follow status when one is present.
     */
    public static class UserFeedItem {
        public final UserAccount userAccount;

        public ToggleViaNetworkState followState = ToggleViaNetworkState.OFF;

        public UserFeedItem(UserAccount userAccount) {
            this.userAccount = userAccount;

            if (userAccount != null && userAccount.getUserFollow() != null) {
                this.followState = ToggleViaNetworkState.getStatefromBoolean(
                        userAccount.getUserFollow().isStatus());
            }
        }
    }

    /**
     * Mutable URL holder. The loading indicator requests a next sub-page only while urlString is
     * non-empty.
     */
    public static class NextPageUrl {
        public String urlString;

        public NextPageUrl(String urlString) {
            this.urlString = urlString;
        }
    }

    public static class SubFeedLayoutManagerState {
        public Parcelable state;
    }

    /**
     * A named sort choice paired with the URL that loads it.
     */
    public static class SortOption {
        public final String sortUrl;
        public final String name;

        public SortOption(String name, String sortUrl) {
            this.name = name;
            this.sortUrl = sortUrl;
        }
    }

    /**
     * Collects the row's inputs. Fields left unset stay null or zero, and the FeedItemViewModel
     * constructor supplies the defaults. userAccount is only an input for build(), which turns it
     * into user.
     */
    public static class Builder {
        BaseFeedAdapter.FeedItemType feedItemType;
        FeedItemViewModel primary;
        List<BaseFeedAdapterItem> items;
        PostItemViewModel post;
        List<FollowableTagItemViewModel> postTagList;
        List<BaseImageViewModel> postImageViewModelList;
        CommentItemViewModel comment;
        FollowableTagItemViewModel tag;
        UserAccount userAccount;
        UserFeedItem user;
        String reason;
        String string;
        int totalCount;
        long id;
        String viewedUrl;

        List<SortOption> sortList;
        String nextPageUrlString;

        AdConfig adConfig;

        public Builder() {
        }

        public Builder setFeedItemType(BaseFeedAdapter.FeedItemType feedItemTypeIn) {
            feedItemType = feedItemTypeIn;
            return this;
        }

        public Builder setUser(@Nullable UserAccount userAccount) {
            this.userAccount = userAccount;
            return this;
        }

        public Builder setComment(@Nullable GalleryComment galleryComment) {
            // Always creates a CommentItemViewModel, even for a null comment, so comment is
            // non-null after this call.
            comment = new CommentItemViewModel(galleryComment);
            return this;
        }

        public Builder setTag(@Nullable FollowableTagItemViewModel followableTagItemViewModel) {
            tag = followableTagItemViewModel;
            return this;
        }

        public Builder setItems(List<BaseFeedAdapterItem> items) {
            this.items = items;

            return this;
        }

        public Builder setSortOptions(List<SortOption> sortList) {
            this.sortList = sortList;
            return this;
        }

        public Builder setPost(@Nullable GalleryItem postItemApiModel) {
            // Always wraps the item, even a null one. Images and tags are derived only when the
            // wrapper holds an API model.
            post = new PostItemViewModel(postItemApiModel);

            if (post.getPostItemApiModel() != null) {
                List<ImageItem> imageItems = post.getPostItemApiModel().getImages();
                if (imageItems != null) {
                    // Each image becomes a VideoViewModel when it is animated and has an mp4 URL,
                    // otherwise an ImageViewModel. A null image list leaves this null, and the
                    // constructor then turns it into an empty list.
                    postImageViewModelList = new ArrayList<>();
                    for (ImageItem imageItem : imageItems) {
                        // add animated image items
                        if (imageItem.isAnimated() && !TextUtils.isEmpty(imageItem.getMp4())) {
                            // flag set only for ads of post type 1
                            final boolean postIsSlammableWebm = postItemApiModel.getIsAd() && postItemApiModel.getPostType() == 1;
                            postImageViewModelList.add(new VideoViewModel(postItemApiModel.getId(), imageItem, postIsSlammableWebm));
                        } else {
                            postImageViewModelList.add(new ImageViewModel(imageItem));
                        }
                    }
                }

                // add tags
                if (postItemApiModel.getTags() != null) {
                    // Observable.just with no scheduler runs map and subscribe synchronously, so
                    // postTagList is set before setPost returns. An error during mapping goes to
                    // the Crashlytics handler and leaves postTagList unset.
                    Observable.just(postItemApiModel.getTags())
                            .map(tag -> {
                                List<FollowableTagItemViewModel> model = new ArrayList<>();
                                for (TagItem t : ListUtils.emptyIfNull(tag)) {
                                    model.add(new FollowableTagItemViewModel(t));
                                }
                                return model;
                            })
                            .subscribe(tag -> postTagList = tag, CrashlyticsUtils::crashInDebugAndLogToCrashlyticsInProd);
                }
            }

            return this;
        }

        public Builder setViewedUrl(@Nullable String viewedUrl) {
            this.viewedUrl = viewedUrl;
            return this;
        }

        public Builder setTotalCount(int totalCount) {
            this.totalCount = totalCount;

            return this;
        }

        public Builder setFeedItemId(@Nullable long id) {
            // An id that is never set stays 0.
            this.id = id;

            return this;
        }

        public Builder setString(@Nullable String string) {
            this.string = string;

            return this;
        }

        public Builder setReason(String reason) {
            this.reason = reason;

            return this;
        }

        public Builder setNextPageUrlString(String nextPageUrlString) {
            this.nextPageUrlString = nextPageUrlString;
            return this;
        }

        public Builder setPrimaryFeedItem(@Nullable FeedItemViewModel primaryFeedItemViewModel) {
            this.primary = primaryFeedItemViewModel;
            return this;
        }

        public Builder setAdConfig(AdConfig adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        /**
         * For ITEM_POST children of a post, the user is built from the parent post's account id,
         * URL and follow status, and any setUser value is ignored. This applies only when the
         * parent post holds an API model; otherwise the setUser value is used.
         */
        public FeedItemViewModel build() {
            if (feedItemType == BaseFeedAdapter.FeedItemType.ITEM_POST && primary != null && primary.post != null
                    && primary.post.getPostItemApiModel() != null) {
                UserAccount account = new UserAccount();
                account.setId(primary.post.getPostItemApiModel().getAccountId());
                account.setUrl(primary.post.getPostItemApiModel().getAccountUrl());
                account.setUserFollow(primary.post.getPostItemApiModel().getUserFollow());
                user = new UserFeedItem(account);
            } else {
                // userAccount may be null, but a UserFeedItem is created anyway, so a built row
                // always has a user.
                user = new UserFeedItem(userAccount);
            }

            return new FeedItemViewModel(this);
        }
    }

    /**
     * Built only within this package, from the builder's viewedUrl.
     */
    public static class SnackViewed {
        public final String url;

        SnackViewed(@Nullable String url) {
            this.url = url;
        }
    }
}
