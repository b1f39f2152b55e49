/*
 * Binds one followable tag tile in the onboarding grid: name, post count, accent color, a
 * thumbnail loaded with Glide, and a follow button. Both the tile and the follow button route
 * clicks to onButtonClicked. That method checks the adapter-wide enabled flag, locks the tile,
 * flips the button and reports the position and model to the listener. The model's follow state
 * decides what bind draws, and a state that has just left waiting is settled to ON or OFF.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.imageloader.CenterTopCropOrFitWidthTransformation;
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.tags.follow.FollowView;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.feed.view.SubItemThumbnailFeedView;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.WindowUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

class TagOnboardingTagViewHolder extends BaseViewHolder<FollowableTagItemViewModel> implements FollowView.FollowClickListener {

//------------------------------- Interfaces ---------------------------------------------------

    interface ClickListener {
        void onFollowButtonClicked(View view, int adapterPosition, @NonNull FollowableTagItemViewModel followableTagItemViewModel);
    }

    TagOnboardingAdapter.AdapterEnabledProvider adapterEnabledProvider;
    /**
     * This holds the model from the latest bind; click handling reads it, so it depends on bind
     * having run first.
     */
    FollowableTagItemViewModel curViewModel;
    ClickListener listener;
    // Expected number of tag columns, used to size the thumbnails
    int numColumns;

    TextView tagNameTextView;
    TextView postsTextView;
    ImageView imageView;
    FollowView followButton;
    SubItemThumbnailFeedView rootView;

    public TagOnboardingTagViewHolder(View itemView, ClickListener listener, TagOnboardingAdapter.AdapterEnabledProvider adapterEnabledProvider) {
        super(itemView);
        this.rootView = (SubItemThumbnailFeedView) itemView.findViewById(R.id.myTopicsRootView);
        this.tagNameTextView = (TextView) itemView.findViewById(R.id.tagNameTextView);
        this.postsTextView = (TextView) itemView.findViewById(R.id.postsTextView);
        this.followButton = (FollowView) itemView.findViewById(R.id.followButton);
        this.imageView = (ImageView) this.itemView.findViewById(R.id.imageView);
        this.numColumns = this.itemView.getResources().getInteger(R.integer.onboarding_tag_expected_columns);
        this.followButton.setListener(this);

        // Tapping anywhere on the tile acts like pressing the follow button; onButtonClicked does
        // not use the false argument.
        this.rootView.setOnClickListener(view -> onButtonClicked(view, false));

        this.listener = listener;
        this.adapterEnabledProvider = adapterEnabledProvider;
    }


//------------------------------ Public Methods ------------------------------------------------

    @Override
    public void bind(FollowableTagItemViewModel tagViewModel) {
        curViewModel = tagViewModel;

        // TextUtils.isEmpty covers both null and empty, so the canonical name is used whenever no
        // display name is set.
        String displayName = !TextUtils.isEmpty(curViewModel.getDisplayName())
                ? curViewModel.getDisplayName()
                : curViewModel.getCanonicalName();
        this.tagNameTextView.setText(displayName);
        this.postsTextView.setText(curViewModel.getTotalItemsInTagString());

        // An accent color of 0 is treated as unset, and both the tile's lower area and the button
        // fall back to medium gray.
        if (curViewModel.getAccentColor() != 0) {
            rootView.setLowerRectColor(curViewModel.getAccentColor());
            followButton.setAccentColor(curViewModel.getAccentColor());
        } else {
            rootView.setLowerRectColor(ImgurApplication.getInstance().getResources().getColor(R.color.mediumgray));
            followButton.setAccentColor(ImgurApplication.getInstance().getResources().getColor(R.color.mediumgray));
        }

        // Thumbnail width is the device width split across the columns
        float corners = ResourceConstants.getDefaultCornerRoundingRadius();
        // The width uses integer division, e.g. a 1080 px wide device with 3 columns asks for 360
        // px thumbnails.
        String thumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(curViewModel.getBackgroundHash(), WindowUtils.getDeviceWidthPx() / numColumns, 1.0f, NetworkUtils.getNetworkClass(imageView.getContext()));

        // A placeholder shows until the image loads, and then the image cross-fades in.
        Glide.with(imageView.getContext())
                .load(thumbUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder)
                        .transform(
                                new CenterTopCropOrFitWidthTransformation(),
                                new RoundCornerTransformation(false, corners, corners, 0, 0)
                        )
                )
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);

        ToggleViaNetworkState followState = curViewModel.getTagFollowState().getFollowState();
        followButton.setFollowingStatusAndViews(followState.isToggledOn());
        // While a follow request is waiting, the tile and the button are both unclickable, so a
        // second toggle cannot start.
        rootView.setClickable(!followState.isWaiting());
        followButton.setClickable(!followState.isWaiting());

        // TRANSITION_WAITING_TO_ON is written back as ON and any other waited state as OFF, after
        // this bind has already drawn it.
        if (followState.wasWaiting()) {
            curViewModel.getTagFollowState().setFollowState(followState == ToggleViaNetworkState.TRANSITION_WAITING_TO_ON ? ToggleViaNetworkState.ON : ToggleViaNetworkState.OFF);
        }
    }

    @Override
    public void onButtonClicked(View rootView, boolean isFollowing) {
        // When the adapter is disabled, the click is ignored and nothing on screen changes.
        if (adapterEnabledProvider.isAdapterEnabled()) {
            // Clicks stay locked until a later bind finds the state no longer waiting.
            this.rootView.setClickable(false);
            followButton.setClickable(false);
            // The button is redrawn to the opposite of the model's current state before the
            // listener runs; the model itself is not changed here.
            this.followButton.setFollowingStatusAndViews(!curViewModel.getTagFollowState().getFollowState().isToggledOn());
            this.listener.onFollowButtonClicked(rootView, getAdapterPosition(), curViewModel);
        }
    }


}
