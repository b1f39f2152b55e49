/*
 * Binds a single tag card in the feed: its name, localized post count, accent colors, a rounded
 * background thumbnail and a follow button. bind extracts the tag with
 * FeedUtils.getTagFromFeedItem and renders it, then stores the model for the click handlers. A
 * card tap reports a tag click with origin FEED_TAGS unless a follow request is pending. A follow
 * tap marks the model's FollowViewModel as waiting when logged in, then forwards to ClickListener.
 */
package com.fenbelio.mobile.feed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.imageloader.CenterTopCropOrFitWidthTransformation;
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.tags.follow.FollowView;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewClickListener;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;
import com.fenbelio.mobile.feed.util.FeedUtils;
import com.fenbelio.mobile.feed.view.SubItemThumbnailFeedView;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Item only used for tags. Not a list item like {@link RecoFollowableFeedViewHolder}.
 */
public class TagItemFeedViewHolder extends BaseViewHolder<FeedItemViewModel> implements View.OnClickListener, FollowView.FollowClickListener {
    SubItemThumbnailFeedView rootView;
    TextView tagNameTextView;
    TextView postsTextView;
    ImageView imageView;
    FollowView followTagView;

    /**
     * Uses the default locale at the time the holder is built; that locale stays fixed for this
     * holder.
     */
    NumberFormat formatter;
    Resources res;
    /**
     * Corner radius for the thumbnail, computed once as 3 dp in pixels.
     */
    float threeDipInPixels;

    FollowableTagItemViewModel boundTag;
    ClickListener listener;
    WeakReference<FeedAdapterListener> listenerRef;
    /**
     * Model from the last bind, read by both click handlers, which expect bind to have run first.
     */
    FeedItemViewModel feedItem;

    /**
     * Only the card root gets this holder as its click listener here; the follow view gets it on
     * each bind.
     */
    public TagItemFeedViewHolder(View itemView, ClickListener clickListener, WeakReference<FeedAdapterListener> feedAdapterSound) {
        super(itemView);
        rootView = itemView.findViewById(R.id.thumbnail_feed_view);
        tagNameTextView = itemView.findViewById(R.id.tag_name);
        postsTextView = itemView.findViewById(R.id.number_of_posts);
        imageView = itemView.findViewById(R.id.image_view);
        followTagView = itemView.findViewById(R.id.follow_view);
        followTagView.setVisibility(View.VISIBLE);

        formatter = NumberFormat.getInstance(Locale.getDefault());
        res = itemView.getResources();
        threeDipInPixels = UnitUtils.dpToPx(3);

        rootView.setOnClickListener(this);

        listener = clickListener;
        listenerRef = feedAdapterSound;
    }

    /**
     * The model must carry a FollowViewModel, because setFollowIconDrawable reads it without a
     * null check.
     */
    @Override
    public void bind(FeedItemViewModel feedItem) {
        FollowableTagItemViewModel tagItemVm = FeedUtils.getTagFromFeedItem(feedItem);
        bindTag(tagItemVm, feedItem.followViewModel);
        boundTag = tagItemVm;
        this.feedItem = feedItem;
    }

    /**
     * The display name falls back to the canonical name when it is null or empty. The post count
     * selects the plural form and is also shown formatted, so 1234 posts in an English locale show
     * as 1,234 with the plural wording.
     */
    private void bindTag(FollowableTagItemViewModel tagItem, FollowViewModel followViewModel) {
        String displayName;
        if (!TextUtils.isEmpty(tagItem.getDisplayName())) {
            displayName = tagItem.getDisplayName();
        } else {
            displayName = tagItem.getCanonicalName();
        }
        tagNameTextView.setText(displayName);

        int postCount = tagItem.getTotalItemsInTag();
        postsTextView.setText(res.getQuantityString(R.plurals.x_number_of_posts, postCount, formatter.format(postCount)));
        // An accent color of 0 is treated as unset, and both the lower rectangle and the follow
        // view then use a fixed color resource.
        if (tagItem.getAccentColor() != 0) {
            rootView.setLowerRectColor(tagItem.getAccentColor());
            followTagView.setAccentColor(tagItem.getAccentColor());
        } else {
            rootView.setLowerRectColor(ImgurApplication.getInstance().getResources().getColor(R.color.imgurgreen));
            followTagView.setAccentColor(ImgurApplication.getInstance().getResources().getColor(R.color.imgurgreen));

        }

        // The URL is derived from the background hash, the device width in pixels, a 1f factor and
        // the current network class.
        String thumbnailUrl = ThumbnailSizeChooser.dynamicThumbUrl(tagItem.getBackgroundHash(),
                WindowUtils.getDeviceWidthPx(),
                1f,
                NetworkUtils.getNetworkClass(imageView.getContext()));
        // CenterTopCropOrFitWidthTransformation runs first, then the rounding, with two radii set
        // to threeDipInPixels and two to 0. The image cross-fades in over a placeholder.
        Glide.with(imageView.getContext())
                .load(thumbnailUrl)
                .apply(new RequestOptions().placeholder(R.drawable.image_placeholder)
                        .transform(
                                new CenterTopCropOrFitWidthTransformation(),
                                new RoundCornerTransformation(false, threeDipInPixels, threeDipInPixels, 0, 0)
                        ))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
        setFollowIconDrawable(followViewModel);
        followTagView.setListener(this);
    }

    /**
     * The rule is the same as in the followable row: pending means unclickable; otherwise the
     * button is clickable, and isFollowed is applied unless the one-shot wasWaitingForFollowResult
     * flag is being cleared.
     */
    private void setFollowIconDrawable(FollowViewModel followViewModel) {
        if (followViewModel.isWaitingForFollowResult) {
            followTagView.setClickable(false);
        } else {
            followTagView.setClickable(true);
            if (followViewModel.wasWaitingForFollowResult) {
                followViewModel.wasWaitingForFollowResult = false;
            } else {
                followTagView.setFollowingStatusAndViews(followViewModel.isFollowed);
            }
        }
    }

    /**
     * The listener is called whether or not the user is logged in; only a logged-in tap disables
     * the button and flags the model as waiting.
     */
    @Override
    public void onButtonClicked(View view, boolean isFollowed) {
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            followTagView.setClickable(false);
            FollowViewModel followViewModel = feedItem.followViewModel;
            followViewModel.wasWaitingForFollowResult = false;
            followViewModel.isWaitingForFollowResult = true;
        }
        listener.onFollowViewClicked(view.getContext(), feedItem, isFollowed);
    }

    /**
     * Ignored while a follow request is pending.
     */
    @Override
    public void onClick(View v) {
        FollowViewModel followViewModel = feedItem.followViewModel;
        if (followViewModel == null || !followViewModel.isWaitingForFollowResult) {
            listener.onTagClicked(v.getContext(), feedItem, TagAnalytics.TagOrigin.FEED_TAGS);
        }
    }

    /**
     * Adds tag taps, carrying the whole model and an analytics origin, to the follow callback
     * inherited from FollowViewClickListener.
     */
    public interface ClickListener extends FollowViewClickListener {
        void onTagClicked(Context context, FeedItemViewModel itemViewModel, TagAnalytics.TagOrigin origin);
    }
}
