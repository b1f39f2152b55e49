/*
 * Backs a RecyclerView feed of mixed items, such as posts, tags, users, recommendations, ads,
 * headers and a trailing loading row, by turning each item's FeedItemType into an inflated layout
 * and view holder. All view holders share one ClickListeners instance, which forwards user actions
 * to a FeedAdapterListener held only through a WeakReference, so every forward is skipped once
 * that listener is gone. New lists are diffed on the computation scheduler, then swapped into the
 * inherited items list and dispatched on the main thread. The loading row is always kept as the
 * last element, and the add, remove and count helpers rely on that position.
 */
package com.fenbelio.mobile.feed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewClickListener;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.feed.userfeed.FeedPostImageSubPresenter;
import com.fenbelio.mobile.feed.userfeed.PostImageSubPresenterProvider;
import com.fenbelio.mobile.feed.util.FeedAdapterDiffDTO;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Adapter;
import com.fenbelio.mobile.gallery.inside.ads.BannerAdViewHolder;
import com.fenbelio.mobile.profile.following.model.FollowedTagAdapterItem;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class FeedAdapter extends BaseFeedAdapter {

    /**
     * One instance is created in the constructor and handed to every view holder that takes click
     * callbacks, so all of them reach the host through the same forwarding object.
     */
    protected final ClickListeners listener;
    /**
     * Weak, so the adapter does not keep the host listener reachable; each use first checks it
     * with WeakRefUtils.isWeakRefSafe.
     */
    protected WeakReference<FeedAdapterListener> listenerRef;
    protected WeakReference<RecyclerView.LayoutManager> layoutManagerRef;
    /**
     * When non-null, post clicks send this parent's items and next page URL to the listener
     * instead of the adapter's own list and the listener's URL.
     */
    protected FeedItemViewModel parentItem;
    /**
     * Shared pool handed to every PostItemFeedViewHolder, so nested post views can be reused
     * across feed rows.
     */
    private final RecyclerView.RecycledViewPool postViewPool;
    ImageSubPresenterProvider imageSubPresenterProvider;

    public enum PayloadType {
        UPDATE_FAVORITE, 
        UPDATE_COMMENT 
    }

    public void setItemsWithDiffCalculation(List<BaseFeedAdapterItem> newItems) {
        setItemsWithDiffCalculation(newItems, null);
    }

    /**
     * The calculator is built on the calling thread from the current items and the target list;
     * DiffUtil.calculateDiff then runs on the computation scheduler. Back on the main thread,
     * items is cleared and refilled before dispatchUpdatesTo, so the notify callbacks rebind
     * against the new contents. On error only a Timber log is written and items is left unchanged.
     */
    public void setItemsWithDiffCalculation(List<BaseFeedAdapterItem> itemsToSet, Action onErrorAction) {
        FeedAdapterDiffCalculator diffCalculator = new FeedAdapterDiffCalculator(items, itemsToSet);
        // Diff is computed off the main thread, then the result is dispatched back
        Single.just(new FeedAdapterDiffDTO(itemsToSet, diffCalculator))
            .observeOn(Schedulers.computation())
            .map((FeedAdapterDiffDTO t) -> {
                t.setDiffResult(DiffUtil.calculateDiff(t.getDiffCalculator()));
                return t;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(() -> {
                // doAfterTerminate fires after both success and error, so a non-null action runs
                // once on the main thread whichever way the diff ends.
                if (onErrorAction != null) {
                    onErrorAction.run();
                }
            })
            .subscribe(t -> {
                items.clear();
                items.addAll(t.getListToSet());
                t.getDiffResult().dispatchUpdatesTo(this);
            }, throwable -> Timber.e(throwable, "Error trying to get diff"));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is read as an enum ordinal, so it must be a valid FeedItemType index; any other
        // value throws before the switch.
        BaseFeedAdapter.FeedItemType feedItemType = BaseFeedAdapter.FeedItemType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (feedItemType) {
            case ITEM_POST:
                return new PostItemFeedViewHolder(inflater
                        .inflate(R.layout.feed_post_with_header_viewholder, parent, false),
                        listener,
                        imageSubPresenterProvider,
                        postViewPool);
            // The thumbnail-and-grid and plain thumbnail post types share one layout and view
            // holder; the same sharing applies to the paired recommendation, user and tag cases
            // below.
            case ITEM_POST_THUMBNAIL_AND_GRID:
            case ITEM_POST_THUMBNAIL:
                return new PostThumbnailFeedViewHolder(inflater
                        .inflate(R.layout.feed_post_thumbnail_viewholder, parent, false), listener);
            case RECOMMENDED_FOLLOWABLE_TAG:
            case RECOMMENDED_FOLLOWABLE_USER:
                return new RecoFollowableFeedViewHolder(inflater
                        .inflate(R.layout.feed_recommended_followable_viewholder, parent, false),
                        listenerRef, listener);
            case RECOMMENDED_LIST:
                return new RecoListFeedViewHolder(inflater
                        .inflate(R.layout.feed_recommended_list_viewholder, parent, false),
                        listenerRef);
            case EXPANDABLE_LIST:
                return new ExpandableListFeedViewHolder(inflater
                        .inflate(R.layout.feed_expandable_list_viewholder, parent, false),
                        listenerRef, listener);
            case ITEM_USER_THUMBNAIL_AND_LINE:
            case ITEM_USER_THUMBNAIL:
                return new UserItemFeedViewHolder(inflater
                        .inflate(R.layout.feed_user_viewholder, parent, false),
                        listener,
                        true,
                        true);
            case ITEM_POST_GRID:
                return new PostGridItemFeedViewHolder(inflater
                        .inflate(R.layout.feed_post_grid_viewholder, parent, false), listener);
            case ITEM_TAG_GRID_PROMOTED:
            case ITEM_TAG_GRID:
            case ITEM_TAG_THUMBNAIL_FEATURED:
            case ITEM_TAG_THUMBNAIL_SPONSORED:
            case ITEM_TAG_THUMBNAIL:
            case ITEM_TAG_THUMBNAIL_AND_GRID:
                // The layout is chosen per tag type in getTagThumbnailView, which also resizes
                // grid variants to the current span count.
                return new TagItemFeedViewHolder(
                        getTagThumbnailView(feedItemType, parent, inflater, layoutManagerRef),
                        listener,
                        listenerRef);
            case ITEM_LOADING_INDICATOR:
                View view;
                // scrollDirection is inherited from BaseFeedAdapter; the value 1 picks the
                // right-aligned loading layout and every other value picks the left-aligned one.
                if (scrollDirection == 1) {
                    view =  inflater
                            .inflate(R.layout.feed_loading_indicator_viewholder_right, parent, false);
                } else {
                    view =  inflater
                            .inflate(R.layout.feed_loading_indicator_viewholder_left, parent, false);
                }
                return new LoadingIndicatorFeedViewHolder(view, listenerRef, this);
            case HEADER:
                return new HeaderFeedViewHolder(inflater
                        .inflate(R.layout.feed_section_header_viewholder, parent, false));
            // Ads
            case ITEM_AD_300_X_250:
                return new BannerAdViewHolder(inflater
                        .inflate(R.layout.item_ad_300_x_250, parent, false));
            case ITEM_AD_320_X_50:
                return new BannerAdViewHolder(inflater
                        .inflate(R.layout.item_ad_320_x_50, parent, false));
            // Any type without its own case, including ones added to the enum later, gets a
            // placeholder holder instead of failing.
            default:
                return new UnknownItemViewHolder(inflater
                        .inflate(R.layout.feed_unknown_viewholder, parent, false));
        }
    }

    @Override
    public boolean onFailedToRecycleView(BaseViewHolder holder) {
        // Defers to the holder, so each view holder decides whether its view may be reused after a
        // failed recycle.
        return holder.onFailedToRecycleView();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // The base class runs first, then the holder releases its own per-item state.
        holder.onRecycled();
    }

    /**
     * The layout manager goes both to the base class and into a weak reference that later sizes
     * grid tiles.
     */
    public FeedAdapter(RecyclerView.LayoutManager layoutManager, @Nullable FeedAdapterListener listener) {
        super(layoutManager);
        this.listenerRef = new WeakReference<>(listener);
        this.listener = new ClickListeners();
        this.layoutManagerRef = new WeakReference<>(layoutManager);
        this.imageSubPresenterProvider = new ImageSubPresenterProvider();
        // Every post holder created by this adapter shares this one pool.
        this.postViewPool = GalleryDetail2Adapter.getPostDetailViewPool(10, 10);
    }

    /**
     * Only the two grid types are resized; featured and sponsored get their own layouts, and
     * ITEM_TAG_THUMBNAIL and every other type fall through to the plain thumbnail layout.
     */
    private View getTagThumbnailView(FeedItemType itemType,
                                     ViewGroup parent,
                                     LayoutInflater inflater,
                                     WeakReference<RecyclerView.LayoutManager> layoutManagerReference) {

        switch (itemType) {
            case ITEM_TAG_THUMBNAIL_FEATURED:
                return inflater.inflate(R.layout.feed_tag_thumbnail_featured_viewholder, parent, false);
            case ITEM_TAG_THUMBNAIL_SPONSORED:
                return inflater.inflate(R.layout.feed_tag_thumbnail_sponsored_viewholder, parent, false);
            case ITEM_TAG_GRID:
                View tagGridItem = inflater.inflate(R.layout.feed_tag_grid_viewholder, parent, false);
                setGridItemLayoutParams(tagGridItem, layoutManagerReference);
                return tagGridItem;
            case ITEM_TAG_GRID_PROMOTED:
                View tagGridPromotedItem = inflater.inflate(R.layout.feed_promoted_tag_grid_viewholder, parent, false);
                setGridItemLayoutParams(tagGridPromotedItem, layoutManagerReference);
                return tagGridPromotedItem;
            default:
            case ITEM_TAG_THUMBNAIL:
                return inflater.inflate(R.layout.feed_tag_thumbnail_viewholder, parent, false);
        }
    }

    /**
     * Each callback forwards to the weakly held FeedAdapterListener only while it is still
     * reachable, and does nothing otherwise; several pass FeedAdapter.this so the host can update
     * this adapter.
     */
    public class ClickListeners implements
            PostThumbnailFeedViewHolder.ClickListener,
            ExpandableListFeedViewHolder.ClickListener,
            PostGridItemFeedViewHolder.ClickListener,
            UserItemFeedViewHolder.ClickListener,
            TagItemFeedViewHolder.ClickListener,
            PostItemFeedViewHolder.ClickListener,
            FollowViewClickListener {

        ClickListeners() {
        }

        @Override
        public void onPostClicked(View view, FeedItemViewModel baseAdapterItem, String backstackItemTag) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onPostClicked(
                        view.getContext(),
                        baseAdapterItem,
                        backstackItemTag,
                        parentItem == null ? items : parentItem.items,
                        parentItem == null ? listenerRef.get().getNextPageUrl() : parentItem.nextPageUrl.urlString);
            }
        }

        @Override
        public void onBlockPostClicked(FeedItemViewModel baseAdapterItem, int position) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onBlockPostClicked(baseAdapterItem, position);
            }
        }

        @Override
        public void onAddCommentButtonClick(Context context, FeedItemViewModel baseAdapterItem) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onAddCommentButtonClicked(context, baseAdapterItem);
            }
        }

        @Override
        public void onOpenGalleryDetail(Context context, FeedItemViewModel baseFeedAdapterItem, int a11yPosition) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onOpenGalleryDetail(context, baseFeedAdapterItem, a11yPosition);
            }
        }

        @Override
        public void onUserFeedPostItemBound(FeedItemViewModel userImageItem, FeedItemViewModel parent) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onUserFeedPostItemBound(userImageItem, parent);
            }
        }

        @Override
        public void onVoteButtonClicked(FeedItemViewModel baseAdapterItem, boolean isUpvote) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onPostVoteClicked(baseAdapterItem, isUpvote);
            }
        }

        @Override
        public void onFavButtonClicked(FeedItemViewModel baseAdapterItem) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onPostFavClicked(baseAdapterItem);
            }
        }

        @Override
        public void onFavButtonLongPressed(Context context, FeedItemViewModel baseAdapterItem) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onPostFavLongPressed(context, baseAdapterItem);
            }
        }

        @Override
        public void setRecyclerViewTouchEnabled(boolean isTouchEnabled) {
            // Handled locally rather than forwarded, so holders can toggle touch on the
            // RecyclerView even after the host listener is gone.
            setTouchEnabled(isTouchEnabled);
        }

        @Override
        public void onSeeAllClicked(FeedItemViewModel baseFeedAdapterItem) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onSeeAllClicked(baseFeedAdapterItem);
            }
        }

        @Override
        public void onUserItemClicked(View view, FeedItemViewModel baseAdapterItem) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onUserItemClicked(view.getContext(), baseAdapterItem);
            }
        }

        @Override
        public void onUserFollowButtonClicked(FeedItemViewModel baseAdapterItem, Context context) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onUserFollowToggle(context, baseAdapterItem, FeedAdapter.this);
            }
        }

        @Override
        public void onTagClicked(Context context, FeedItemViewModel baseFeedAdapterItem, final TagAnalytics.TagOrigin tagOrigin) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onTagClicked(context, baseFeedAdapterItem, tagOrigin);
            }
        }

        @Override
        public void onFollowViewClicked(Context context, FeedItemViewModel item, boolean isFollowed) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                FeedItemType itemType = item.getFeedItemType();
                if (itemType.isATagType()) {
                    listenerRef.get().onFollowViewClicked(context, item, isFollowed, FeedAdapter.this);
                } else if (itemType.isAUserType()) {
                    listenerRef.get().onFollowViewClickedToFollowUser(context, item, isFollowed, FeedAdapter.this);
                } else {
                    String errorMessage = String.format(
                            "FeedAdapter: Follow button action not available for feed item of type %s ",
                            itemType.name());
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalArgumentException(errorMessage));
                }
            }
        }

        @Override
        public void onFollowViewClicked(Context context, FollowedTagAdapterItem followableTagAdapterItem, boolean isFollowed, int position) {
        }

        @Override
        public void onTagClicked(Context context, FollowableTagItemViewModel followableTagAdapterItem, final TagAnalytics.TagOrigin tagOrigin) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                // The current toggled-on follow state is read from the item at click time and sent
                // with the tag, so the listener sees the state as the user saw it.
                listenerRef.get().onTagClicked(context, followableTagAdapterItem, followableTagAdapterItem.getTagFollowState().getFollowState().isToggledOn(), tagOrigin);
            }
        }
    }

    /**
     * Returns the provider's single cached presenter, creating it on first call.
     */
    public FeedPostImageSubPresenter getFeedPostImageSubPresenter(Context context) {
        return imageSubPresenterProvider.getPostImageSubPresenter(context);
    }

    /**
     * Lazily creates one FeedPostImageSubPresenter on the first request and returns that same
     * instance afterwards; the Context from the first call is the one it is built with, and later
     * contexts are ignored.
     */
    static class ImageSubPresenterProvider implements PostImageSubPresenterProvider {
        private FeedPostImageSubPresenter feedPostImageSubPresenter;

        @Override
        public FeedPostImageSubPresenter getPostImageSubPresenter(Context context) {
            if (feedPostImageSubPresenter == null) {
                feedPostImageSubPresenter = new FeedPostImageSubPresenter(context);
            }
            return feedPostImageSubPresenter;
        }
    }

    /**
     * Appends at most one loading row: when the last item is already a loading indicator the call
     * does nothing, so repeated calls during paging add no duplicates.
     */
    public void addLoadingItem() {
        if (!isLoadingItemAdded()) {
            items.add(new FeedLoadingIndicatorItem());
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Removes the last item only if it is the loading indicator; an empty list or any other last
     * item leaves the list untouched.
     */
    public void removeLoadingItem() {
        if (isLoadingItemAdded()) {
            int lastIndex = items.size() - 1;
            items.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }

    /**
     * Checks just the last position, so a loading indicator elsewhere in the list is not seen; an
     * empty list returns false.
     */
    boolean isLoadingItemAdded() {
        int lastIndex = items.size() - 1;
        return lastIndex >= 0 && items.get(lastIndex).getFeedItemType() == FeedItemType.ITEM_LOADING_INDICATOR;
    }

    /**
     * Example: five items whose last is the loading row gives 4; five items without it gives 5; an
     * empty list gives 0.
     */
    int getItemCountMinusLoadingItem() {
        int originalItemCount = getItemCount();
        return getItemCount() > 0 && isLoadingItemAdded() ? getItemCount() - 1 : originalItemCount;
    }

    public FeedItemViewModel getParentFeedItem() {
        return parentItem;
    }

    public void setParentFeedItem(@Nullable FeedItemViewModel parentItem) {
        this.parentItem = parentItem;
    }

    /**
     * Matches by reference, not equals, and notifies only the first match with an empty list as
     * the payload; an item that is not in the list triggers no update.
     */
    public void notifyItemChanged(BaseFeedAdapterItem itemToUpdate) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == itemToUpdate) {
                notifyItemChanged(i, Collections.emptyList());
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        try {
            if (ListUtils.isEmpty(payloads)) {
                holder.bind(items.get(position));
                return;
            }

            holder.bind(items.get(position), payloads);
        } catch (Exception ex) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(ex);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            holder.bind(items.get(position));
        } catch (Exception ex) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(ex);
        }
    }

    @Override
    public long getItemId(int position) {
        // Only FeedItemViewModel entries at a valid position get an ID, taken from their hashCode;
        // the loading row, other item kinds and out-of-range positions report NO_ID.
        if (items != null
                && items.size() > position
                && items.get(position) instanceof FeedItemViewModel) {
            return items.get(position).hashCode();
        } else {
            return RecyclerView.NO_ID;
        }
    }

    public void resetClickListeners() {
        // Touch is re-enabled only while the host listener is still reachable; otherwise the
        // RecyclerView's touch state is left as is.
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            listener.setRecyclerViewTouchEnabled(true);
        }
    }

    /**
     * Divides the device width, minus one card gap per column plus one outer gap, evenly across
     * the spans. Example: 3 spans, a 16px gap and a 1080px screen give (1080 - 4 * 16) / 3 = 338px
     * per tile. If the layout manager is gone or not a GridLayoutManager, the inflated width is
     * left unchanged.
     */
    protected void setGridItemLayoutParams(View view, WeakReference<RecyclerView.LayoutManager> layoutManagerReference) {
        if (WeakRefUtils.isWeakRefSafe(layoutManagerReference)) {
            RecyclerView.LayoutManager lm = layoutManagerReference.get();
            if (lm instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) lm).getSpanCount();
                float interItemDividerSum = (spanCount + 1) * view.getResources().getDimension(R.dimen.card_space_default);
                int width = (int) ((WindowUtils.getDeviceWidthPx() - interItemDividerSum) / spanCount);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // Only the width is set, on the params already attached by inflate, so the height
                // keeps its value from the layout file.
                layoutParams.width = width;
            }
        }
    }

}
