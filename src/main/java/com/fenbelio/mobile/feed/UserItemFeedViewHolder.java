/*
 * Binds a feed card for a user: username, reputation name, a circular avatar, an optional cover
 * image and a follow button. The constructor prepares drawables and Glide transformations once,
 * choosing the hole-punch and cover setup from its two flags, and bind reuses them. bind reloads
 * text and images only when the model object changes, but it refreshes the follow icon on every
 * call. Taps on the card or the follow button go to ClickListener; a follow tap first advances the
 * user's follow state when logged in.
 */
package com.fenbelio.mobile.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.feed.util.DropShadowTransformation;
import com.fenbelio.mobile.feed.util.FeedUtils;
import com.fenbelio.mobile.feed.util.TopRightHolePunchTransformation;
import com.fenbelio.mobile.util.AvatarUtils;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.UnitUtils;

import java.util.Objects;

/**
 * Feed item showing a user with a follow button.
 */
public class UserItemFeedViewHolder extends BaseViewHolder<FeedItemViewModel> implements View.OnClickListener {
    final ClickListener listener;

    FeedItemViewModel feedItem;
    ImageView avatarImageView;
    ImageView followButtonImageView;
    ImageView coverImageView;
    TextView usernameTextView;
    TextView reputationTextView;
    /**
     * Both drawables are wrapped with DrawableCompat; requireNonNull makes a missing resource
     * throw during construction rather than during bind.
     */
    Drawable plusDrawable;
    Drawable checkDrawable;
    CropCircleTransformation cropCircleTransformation;
    DropShadowTransformation dropShadowTransformation;
    /**
     * Set, together with dropShadowTransformation, only when shouldHolePunchAvatar is true;
     * otherwise null.
     */
    TopRightHolePunchTransformation holePunchTransformation;
    /**
     * Set only when shouldDisplayUCover is true, together with coverImageView.
     */
    RoundCornerTransformation roundCornerTransformation;
    int cornerRadius;

    boolean shouldHolePunchAvatar;
    /**
     * 20 dp in pixels, passed as the diameter to the hole-punch transformation.
     */
    float followButtonCircleDiameter;

    /**
     * The follow button and the card container both route to onClick, which tells them apart by
     * view id. coverImageView stays null unless shouldDisplayUCover is set, and bind uses that
     * null to skip the cover load.
     */
    public UserItemFeedViewHolder(View itemView,
                                  @NonNull ClickListener clickListener,
                                  boolean shouldHolePunchAvatar,
                                  boolean shouldDisplayUCover) {
        super(itemView);
        this.listener = clickListener;
        this.shouldHolePunchAvatar = shouldHolePunchAvatar;
        usernameTextView = itemView.findViewById(R.id.username);
        reputationTextView = itemView.findViewById(R.id.reputation);
        avatarImageView = itemView.findViewById(R.id.avatar_image_view);
        followButtonImageView = itemView.findViewById(R.id.follow_button);
        cornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();
        followButtonCircleDiameter = UnitUtils.dpToPx(20f);

        Drawable checkDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.vic_checkbox);
        this.checkDrawable = DrawableCompat.wrap(Objects.requireNonNull(checkDrawable));
        Drawable plusDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_plus_rhs_feed);
        this.plusDrawable = DrawableCompat.wrap(Objects.requireNonNull(plusDrawable));

        followButtonImageView.setOnClickListener(this);
        itemView.findViewById(R.id.user_item_feed_holder).setOnClickListener(this);
        Context context = itemView.getContext();
        cropCircleTransformation = new CropCircleTransformation(context);
        if (shouldHolePunchAvatar) {
            dropShadowTransformation = new DropShadowTransformation();
            holePunchTransformation = new TopRightHolePunchTransformation(followButtonCircleDiameter);
        }
        if (shouldDisplayUCover) {
            coverImageView = itemView.findViewById(R.id.image_view);
            float coverCornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();
            roundCornerTransformation = new RoundCornerTransformation(
                    false,
                    coverCornerRadius,
                    coverCornerRadius,
                    0,
                    0);
        }
    }

    /**
     * Binding the same model object again skips all text and image loads; only the follow icon is
     * updated.
     */
    @Override
    public void bind(FeedItemViewModel feedItem) {
        if (feedItem != this.feedItem) {
            this.feedItem = feedItem;
            usernameTextView.setText(feedItem.user.userAccount.getUrl());
            reputationTextView.setText(feedItem.user.userAccount.getReputationName());
            // With hole punching, the avatar gets the circle crop, drop shadow and hole punch,
            // passed in that order; without it, only the circle crop.
            if (shouldHolePunchAvatar) {
                AvatarUtils.loadAvatar(avatarImageView,
                        EndpointConfig.getAvatarUrl(feedItem.user.userAccount.getUrl()),
                        cropCircleTransformation,
                        dropShadowTransformation,
                        holePunchTransformation);
            } else {
                AvatarUtils.loadAvatar(avatarImageView,
                        EndpointConfig.getAvatarUrl(feedItem.user.userAccount.getUrl()),
                        cropCircleTransformation);
            }

            if (coverImageView != null) {
                // The cover is requested for the holder's current width, which is 0 if the view
                // has not been laid out yet. Its cache signature comes from
                // getAvatarSignature(null).
                Glide.with(itemView.getContext())
                        .load(EndpointConfig.getCoverUrlWithMaxWidth(feedItem.user.userAccount.getUrl(), itemView.getWidth()))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.image_placeholder)
                                .transform(roundCornerTransformation)
                                .signature(AvatarUtils.getAvatarSignature(null)))
                        .into(coverImageView);
            }
        }

        // Runs on every bind, so rebinding the same model still shows the user's current follow
        // state.
        FeedUtils.setFollowIconDrawable(feedItem.user, followButtonImageView, checkDrawable, plusDrawable);
    }

    /**
     * A card tap forwards the view and the model. A follow tap from a logged-in user disables the
     * button, starts the ic_anim_follow_to_check drawable and moves followState to its
     * toggle-start state before calling the listener. A logged-out follow tap only calls the
     * listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.user_item_feed_holder) {
            listener.onUserItemClicked(view, feedItem);
        } else if (id == R.id.follow_button) {
            if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
                followButtonImageView.setClickable(false);
                DrawableUtils.setAnimatedVectorDrawable(followButtonImageView, R.drawable.ic_anim_follow_to_check);
                feedItem.user.followState = ToggleViaNetworkState.getStartToggleState(feedItem.user.followState);
            }
            listener.onUserFollowButtonClicked(feedItem, view.getContext());
        }
    }

    /**
     * Both callbacks receive the whole feed model, not only the user.
     */
    public interface ClickListener {
        void onUserFollowButtonClicked(FeedItemViewModel user, Context context);

        void onUserItemClicked(View v, FeedItemViewModel user);
    }
}
