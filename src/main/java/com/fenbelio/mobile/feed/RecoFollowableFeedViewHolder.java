/*
 * Binds a feed row that shows one recommended tag or user above a horizontal, paged sub-list of
 * that source's feed items, with a follow button beside the header. onBindSubList chooses between
 * a full bind when the model object changed and an incremental rebind when the same object may
 * have grown, using feedItem and lastListSize as state carried from one bind to the next. Header
 * taps open the tag through the click listeners or open the user's profile. Follow taps mark the
 * shared FollowViewModel as waiting when logged in, then forward to the click listeners. The
 * sub-adapter keeps a loading item after its items, and rebindItem removes it before appending.
 */
package com.fenbelio.mobile.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.tags.follow.FollowView;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.feed.userfeed.UserFeedPresenter;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;
import com.fenbelio.mobile.feed.util.FeedSpacingItemDecoration;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.AvatarUtils;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * Horizontal list of feed items headed by a followable tag or user.
 */
class RecoFollowableFeedViewHolder extends BaseSubListFeedViewHolder implements View.OnClickListener, FollowView.FollowClickListener {
    ImageView iconView;
    TextView titleTextview;
    TextView subtitleTextView;
    FollowView followView;
    RecyclerView recyclerView;
    /**
     * Created once in the constructor and reused for every bind, so the sub-list content persists
     * until the next full bind calls setItems.
     */
    FeedAdapter subAdapter;
    /**
     * This is the model item count shown at the end of the last bind. A rebind compares the model's
     * item count against it.
     */
    int lastListSize;
    /**
     * Read only in onClick, where the listener's runtime type picks the analytics origin for tag
     * taps.
     */
    WeakReference<FeedAdapterListener> listenerRef;
    /**
     * Receives tag taps and follow taps from this holder.
     */
    FeedAdapter.ClickListeners listener;
    /**
     * Model from the last bind. onBindSubList compares the next model to it by reference to pick a
     * rebind, and both click handlers read it, so they rely on a bind having run first.
     */
    FeedItemViewModel feedItem;

    /**
     * Builds the sub-list with a horizontal LinearLayoutManager and its own FeedAdapter. The
     * adapter gets the feed listener only if the weak reference passes isWeakRefSafe, otherwise
     * null. The title and the icon both use this holder as their click listener.
     */
    public RecoFollowableFeedViewHolder(View itemView, WeakReference<FeedAdapterListener> listenerWeakRef, FeedAdapter.ClickListeners holderClickListeners) {
        super(itemView);
        titleTextview = itemView.findViewById(R.id.following_title);
        subtitleTextView = itemView.findViewById(R.id.following_subtitle);
        recyclerView = itemView.findViewById(R.id.following_recyclerview);
        iconView = itemView.findViewById(R.id.following_icon);
        followView = itemView.findViewById(R.id.follow_view);
        followView.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        subAdapter = new FeedAdapter(layoutManager, WeakRefUtils.isWeakRefSafe(listenerWeakRef) ? listenerWeakRef.get() : null);
        recyclerView.setAdapter(subAdapter);
        // The feed_item_spacing dimension is read once here, in pixels, for the spacing
        // decoration.
        recyclerView.addItemDecoration(new FeedSpacingItemDecoration(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.feed_item_spacing), 0));

        titleTextview.setOnClickListener(this);
        iconView.setOnClickListener(this);
        listener = holderClickListeners;
        listenerRef = listenerWeakRef;
    }

    /**
     * The same model instance means the list can only have grown, so rebindItem appends. A
     * different instance gets a full bind of header and list by type, and types other than the two
     * recommended ones change neither. The follow view is set up on both paths whenever the model
     * has a FollowViewModel. lastListSize and feedItem are stored last, because rebindItem must
     * compare against the previous size.
     */
    @Override
    public void onBindSubList(FeedItemViewModel feedItem) {
        if (feedItem == this.feedItem) {
            rebindItem(feedItem);
        } else {
            BaseFeedAdapter.FeedItemType feedItemType = feedItem.feedItemType;
            if (feedItemType == BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_TAG) {
                bindTag(feedItem);
                // For tags the subtitle is the tag description; for users it is the model's reason
                // text.
                subtitleTextView.setText(feedItem.primary.tag.getDescription());
            } else if (feedItemType == BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_USER) {
                bindUser(feedItem);
                subtitleTextView.setText(feedItem.reason);
            }
        }
        FollowViewModel followViewModel = feedItem.followViewModel;
        if (followViewModel != null) {
            Context context = followView.getContext();
            // Accent is the light_gray color resource, resolved with no theme.
            followView.setAccentColor(ResourcesCompat.getColor(context.getResources(), R.color.light_gray, null));
            setFollowIconDrawable(followViewModel);
            followView.setListener(this);
        }
        // Example: a bind with 10 items stores 10; if the same model later holds 15, the next
        // rebind appends items 10 to 14.
        lastListSize = feedItem.items.size();
        this.feedItem = feedItem;
    }

    /**
     * Returns false for a model without a tag instead of throwing.
     */
    private boolean isLogoHashAvailable(FeedItemViewModel feedItem) {
        FollowableTagItemViewModel tagItemViewModel = feedItem.primary.tag;
        return tagItemViewModel != null && tagItemViewModel.getThumbnailHash() != null;
    }

    /**
     * The icon prefers the tag's thumbnail hash and falls back to its background hash. The list is
     * set to the model's items and a loading item is added after them.
     */
    private void bindTag(FeedItemViewModel feedItem) {
        if (isLogoHashAvailable(feedItem)) {
            renderIconView(feedItem.primary.tag.getThumbnailHash());
        } else {
            renderIconView(feedItem.primary.tag.getBackgroundHash());
        }
        titleTextview.setText(feedItem.primary.tag.getName());
        subAdapter.setItems(feedItem.items);
        subAdapter.addLoadingItem();
    }

    /**
     * The account URL value serves both as the key for the avatar URL and as the title text.
     */
    private void bindUser(FeedItemViewModel feedItem) {
        AvatarUtils.loadAvatar(iconView, EndpointConfig.getAvatarUrl(feedItem.primary.user.userAccount.getUrl()));
        titleTextview.setText(feedItem.primary.user.userAccount.getUrl());
        subAdapter.setItems(feedItem.items);
        subAdapter.addLoadingItem();
    }

    /**
     * When the model has grown since the last bind, only the new tail subList(lastListSize, size)
     * is added, between removing and re-adding the loading item. When it has not grown, the
     * loading item is removed and not added back.
     */
    private void rebindItem(FeedItemViewModel feedItem) {
        if (lastListSize < feedItem.items.size()) {
            subAdapter.removeLoadingItem();
            subAdapter.addItems(feedItem.items.subList(lastListSize, feedItem.items.size()));
            subAdapter.addLoadingItem();
        } else {
            subAdapter.removeLoadingItem();
        }
    }

    /**
     * Builds a jpg link from the hash, loads it as a center-cropped bitmap, then wraps it in a
     * RoundedBitmapDrawable with a 3 dp corner radius before showing it.
     */
    private void renderIconView(String url) {
        Glide.with(recyclerView.getContext())
                .asBitmap()
                .load(ImgurUrlUtils.createLink(3, url, "jpg", false))
                .apply(new RequestOptions().centerCrop())
                .into(new BitmapImageViewTarget(iconView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(UnitUtils.dpToPx(3));
                        view.setImageDrawable(circularBitmapDrawable);
                        // Alpha is zeroed first so that fadeIn starts from invisible.
                        view.setAlpha(0f);
                        AnimationUtils.fadeIn(view);
                    }
                });
    }

    /**
     * While a follow request is pending, the button is made unclickable and its look is left
     * alone. Otherwise it becomes clickable again. If wasWaitingForFollowResult is set, that flag
     * is cleared and isFollowed is not applied on this bind; if it is not set, the view shows
     * isFollowed.
     */
    private void setFollowIconDrawable(FollowViewModel followViewModel) {
        if (followViewModel.isWaitingForFollowResult) {
            followView.setClickable(false);
        } else {
            followView.setClickable(true);
            if (followViewModel.wasWaitingForFollowResult) {
                followViewModel.wasWaitingForFollowResult = false;
            } else {
                followView.setFollowingStatusAndViews(followViewModel.isFollowed);
            }
        }
    }

    /**
     * Only when logged in is the button disabled and the shared model flagged as waiting, which
     * later binds and onClick read. The listener is called either way: for a tag row, or for a
     * user row only when the model has a user.
     */
    @Override
    public void onButtonClicked(View view, boolean isFollowed) {
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            followView.setClickable(false);
            FollowViewModel followViewModel = feedItem.followViewModel;
            followViewModel.wasWaitingForFollowResult = false;
            followViewModel.isWaitingForFollowResult = true;
        }
        BaseFeedAdapter.FeedItemType feedItemType = feedItem.feedItemType;
        if (feedItemType == BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_TAG) {
            listener.onFollowViewClicked(view.getContext(), feedItem, isFollowed);
        } else if (feedItemType == BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_USER && feedItem.primary.user != null) {
            listener.onFollowViewClicked(view.getContext(), feedItem, isFollowed);
        }
    }

    /**
     * Header taps are ignored while a follow request is pending. A tag tap reports FEED_TAG when
     * the feed listener is a UserFeedPresenter, and SEARCH otherwise, including when the weak
     * reference is cleared. A user tap opens the profile for the account URL.
     */
    @Override
    public void onClick(View v) {
        FollowViewModel followViewModel = feedItem.followViewModel;
        if (followViewModel == null || !followViewModel.isWaitingForFollowResult) {
            BaseFeedAdapter.FeedItemType feedItemType = feedItem.feedItemType;
            if (feedItemType == BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_TAG) {
                TagAnalytics.TagOrigin origin = TagAnalytics.TagOrigin.SEARCH;
                if (listenerRef.get() instanceof UserFeedPresenter) {
                    origin = TagAnalytics.TagOrigin.FEED_TAG;
                }
                listener.onTagClicked(itemView.getContext(), feedItem.primary.tag, origin);
            } else if (feedItemType == BaseFeedAdapter.FeedItemType.RECOMMENDED_FOLLOWABLE_USER) {
                ProfileActivity.startProfile(v.getContext(), feedItem.primary.user.userAccount.getUrl());
            }
        }
    }
}
