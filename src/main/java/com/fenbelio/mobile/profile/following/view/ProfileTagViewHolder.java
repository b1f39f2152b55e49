/*
 * Shows one followed tag as a card with its name, post count, accent colour, a thumbnail loaded
 * through Glide with rounded left corners, and a follow button. bind stores the current item, and
 * both click handlers read from it. Pressing follow marks the item as waiting, disables the
 * button, and passes the item and adapter position to the listener. While that flag is set, taps
 * on the card are ignored. On later binds, setFollowIconDrawable matches the button's state to the
 * item's waiting flags.
 */
package com.fenbelio.mobile.profile.following.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.imageloader.CenterTopCropOrFitWidthTransformation;
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.tags.follow.FollowView;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewClickListener;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.feed.view.SubItemThumbnailFeedView;
import com.fenbelio.mobile.profile.following.model.FollowedTagAdapterItem;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.WindowUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

class ProfileTagViewHolder extends BaseViewHolder<FollowedTagAdapterItem> implements FollowView.FollowClickListener, View.OnClickListener {

    /**
     * Adds a tag-tap callback to the inherited follow callbacks. ProfileTagAdapter's inner
     * listener implements both.
     */
    public interface ProfileTagClickListener extends FollowViewClickListener {
        void onTagClicked(Context context, FollowedTagAdapterItem viewModel);
    }

    SubItemThumbnailFeedView rootView;
    TextView tagNameTextView;
    TextView postsTextView;
    FollowView followButton;
    ImageView imageView;
    RoundCornerTransformation roundCornerTransformation;
    CenterTopCropOrFitWidthTransformation centerTopCropOrFitWidthTransformation;
    FollowedTagAdapterItem currFollowTagViewModel;
    /**
     * Holds the adapter's shared listener as a plain reference. That listener does its own
     * weak-reference check before reaching the presenter.
     */
    ProfileTagAdapter.ProfileTagClickListener listenerRef;
    /**
     * Read once from resources. bind divides the device width by it to size the thumbnail request.
     */
    int numColumns;

    public ProfileTagViewHolder(View itemView, ProfileTagAdapter.ProfileTagClickListener listenerRef) {
        super(itemView);
        rootView = itemView.findViewById(R.id.profile_feed_view);
        tagNameTextView = itemView.findViewById(R.id.txt_tag);
        postsTextView = itemView.findViewById(R.id.total_tag_count);
        followButton = itemView.findViewById(R.id.card_view_follow_button);
        imageView = itemView.findViewById(R.id.img_tag);
        numColumns = itemView.getResources().getInteger(R.integer.profile_num_columns);

        followButton.setListener(this);
        rootView.setOnClickListener(this);
        this.listenerRef = listenerRef;
        // Only the left corners take the default radius and the right ones stay square. The
        // transformation is built once per holder and reused on every bind.
        float topLeftCornerRadius = ResourceConstants.getDefaultCornerRoundingRadius();
        float bottomLeftCornerRadius = topLeftCornerRadius;
        float topRightCornerRadius = 0.0f;
        float bottomRightCornerRadius = 0.0f;
        roundCornerTransformation = new RoundCornerTransformation(false, topLeftCornerRadius, bottomLeftCornerRadius, topRightCornerRadius, bottomRightCornerRadius);
        centerTopCropOrFitWidthTransformation = new CenterTopCropOrFitWidthTransformation();
    }

    /**
     * Updates follow button to reflect the current following status of the followed tag
     * @param followViewModel follow button model of the item
     */
    private void setFollowIconDrawable(FollowViewModel followViewModel) {
        //If waiting for follow result, disable follow button click.
        if (followViewModel.isWaitingForFollowResult) {
            // While a follow request is pending the button stays unclickable, and its views are
            // left as they are.
            followButton.setClickable(false);
        } else {
            followButton.setClickable(true);
            // If wasWaitingForFollowResult is set, this bind only clears it and skips
            // setFollowingStatusAndViews once, leaving the button's current views in place. Later
            // binds apply isFollowed.
            if (followViewModel.wasWaitingForFollowResult) {
                followViewModel.wasWaitingForFollowResult = false;
            } else {
                followButton.setFollowingStatusAndViews(followViewModel.isFollowed);
            }
        }
    }

    @Override
    public void bind(FollowedTagAdapterItem viewModel) {
        currFollowTagViewModel = viewModel;
        // TextUtils.isEmpty treats both null and "" as empty, so either value falls back to
        // canonicalName.
        tagNameTextView.setText(TextUtils.isEmpty(viewModel.displayName) ? viewModel.canonicalName : viewModel.displayName);
        postsTextView.setText(viewModel.totalItemsInTagString);

        // An accentColor of 0 counts as unset. The card's lower rectangle and the follow button
        // then both use grey_default.
        if (viewModel.accentColor != 0) {
            rootView.setLowerRectColor(viewModel.accentColor);
            followButton.setAccentColor(viewModel.accentColor);
        } else {
            rootView.setLowerRectColor(ImgurApplication.getInstance().getResources().getColor(R.color.grey_default));
            followButton.setAccentColor(ImgurApplication.getInstance().getResources().getColor(R.color.grey_default));
        }

        // Integer division: a 1080 px wide device with 3 columns requests a 360 px thumbnail. The
        // URL also depends on the current network class, with 1f passed as the third argument.
        final int thumbnailWidth = WindowUtils.getDeviceWidthPx() / numColumns;
        final String imageUrl = ThumbnailSizeChooser.dynamicThumbUrl(viewModel.backgroundHash, thumbnailWidth, 1f, NetworkUtils.getNetworkClass(imageView.getContext()));
        // The placeholder shows until loading finishes. The crop transformation runs before the
        // corner rounding, and the image cross-fades in when it arrives.
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.gradient_scrim_v_grey_bottom)
                        .transform(centerTopCropOrFitWidthTransformation, roundCornerTransformation))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);

        setFollowIconDrawable(viewModel.followViewModel);
    }

    @Override
    public void onButtonClicked(View currentView, boolean newFollowingStatus) {
        // The button is disabled at once so repeat taps cannot send a second request before the
        // result comes back. Setting isWaitingForFollowResult also makes onClick ignore card taps.
        followButton.setClickable(false);
        currFollowTagViewModel.followViewModel.wasWaitingForFollowResult = false;
        currFollowTagViewModel.followViewModel.isWaitingForFollowResult = true;
        // getAdapterPosition is the holder's current position and can be NO_POSITION if the row is
        // being removed.
        listenerRef.onFollowViewClicked(currentView.getContext(), currFollowTagViewModel, newFollowingStatus, getAdapterPosition());
    }

    @Override
    public void onClick(View view) {
        // A null followViewModel is allowed here, and a tap then always goes through to
        // onTagClicked.
        if (currFollowTagViewModel.followViewModel != null && currFollowTagViewModel.followViewModel.isWaitingForFollowResult) {
           return;
        }
        listenerRef.onTagClicked(view.getContext(), currFollowTagViewModel);
    }
}
