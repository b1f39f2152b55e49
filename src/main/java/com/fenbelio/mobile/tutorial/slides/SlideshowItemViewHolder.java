/*
 * Base card holder for the onboarding slideshow that shows a post's still preview and swaps it for
 * video played by a shared ExoPlayer host. Subclasses supply the username, video and preview URLs,
 * aspect ratio and video size. Passing a host to setExoPlayerHost starts playback at once, and the
 * host then calls onPlaybackStarted to cross-fade from the preview to the TextureView.
 * onPlaybackStopped brings the preview back. The playerHost field holds the attached host between
 * these calls, and setting it to null stops that host's video.
 */
package com.fenbelio.mobile.tutorial.slides;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TextureView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.loginreg.tutorial.OnboardingInterfaces;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.common.ui.view.DisableScrollLinearLayoutManager;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;

public abstract class SlideshowItemViewHolder extends RecyclerView.ViewHolder implements OnboardingInterfaces.ExoPlayerClient {
    @SuppressWarnings({"WeakerAccess", "unused"})
    static final int SHOW_TAP_TARGET_MAX_DELAY = 3000;
    public ImageView avatarView;
    public TextView usernameView;

    public TextView titleView;
    public TextView descriptionView;

    public TextView commentsHeaderView;
    public TextView commentsUserView;
    public TextView commentsBodyView;
    public FitWidthImageView videoPreviewView;
    public TextureView textureView;
    public TextView upvoteView;
    public TextView downvoteView;
    public TextView favoriteView;
    public TextView shareView;

    public OnboardingInterfaces.ExoPlayerHost playerHost;

    /**
     * Every id looked up here must exist in the inflated layout, since the drawable setup below
     * calls methods on these views straight away.
     */
    public SlideshowItemViewHolder(View v) {
        super(v);
        avatarView = v.findViewById(R.id.avatar_iv);
        usernameView = v.findViewById(R.id.username_tv);
        titleView = v.findViewById(R.id.title_tv);
        descriptionView = v.findViewById(R.id.description_tv);
        commentsHeaderView = v.findViewById(R.id.comments_header_tv);
        commentsUserView = v.findViewById(R.id.comments_username_tv);
        commentsBodyView = v.findViewById(R.id.comments_body_tv);
        videoPreviewView = v.findViewById(R.id.gif_preview_image);
        textureView = v.findViewById(R.id.gif_texture_view);
        upvoteView = v.findViewById(R.id.upvote_tv);
        downvoteView = v.findViewById(R.id.downvote_tv);
        favoriteView = v.findViewById(R.id.favorite_tv);
        shareView = v.findViewById(R.id.share_tv);

        Drawable unfilledUpvoteArrow = AppCompatResources.getDrawable(v.getContext(), R.drawable.ic_vote_unfilled);
        Drawable unfilledDownvoteArrow = AppCompatResources.getDrawable(v.getContext(), R.drawable.ic_downvote_unfilled);
        // Puts the downvote drawable at the top of the 0–10000 level range, which level-aware
        // drawables use to pick how they draw. The upvote arrow keeps its default level.
        unfilledDownvoteArrow.setLevel(10000);
        Drawable unfilledHeart = AppCompatResources.getDrawable(v.getContext(), R.drawable.ic_heart_unfilled);
        Drawable shareArrow = ViewUtils.tintedImage(v.getResources(), R.drawable.ic_share_onboarding, R.color.tricorderMediumLightGrey);

        // set stats drawables
        upvoteView.setCompoundDrawablesWithIntrinsicBounds(null, unfilledUpvoteArrow, null, null);
        downvoteView.setCompoundDrawablesWithIntrinsicBounds(null, unfilledDownvoteArrow, null, null);
        favoriteView.setCompoundDrawablesWithIntrinsicBounds(null, unfilledHeart, null, null);
        shareView.setCompoundDrawablesWithIntrinsicBounds(null, shareArrow, null, null);
        // Only the share icon gets extra spacing, 8dp converted to pixels, between its icon and
        // its text.
        shareView.setCompoundDrawablePadding((int)UnitUtils.dpToPx(8));
    }

    public abstract String getUsername();

    public abstract String getVideoUrl();

    public abstract String getVideoPreviewUrl();

    public abstract float getPreviewImageAspectRatio();

    public abstract int getVideoSize();

    public void bind() {
        // The aspect ratio is set before the load so the view already has its final height while
        // the placeholder is shown.
        videoPreviewView.setAspectRatio(getPreviewImageAspectRatio());
        loadPreviewImage();
    }

    private void loadPreviewImage() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.gallery_detail_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideApp.with(itemView.getContext())
                .load(getVideoPreviewUrl())
                .apply(options)
                .transition(GenericTransitionOptions.with(R.anim.glide_fade_in))
                .into(videoPreviewView);
    }

    /**
     * Does nothing unless the layout manager is a DisableScrollLinearLayoutManager.
     */
    protected void disableScrolling(RecyclerView v) {
        RecyclerView.LayoutManager lm = v.getLayoutManager();
        if (lm instanceof DisableScrollLinearLayoutManager) {
            ((DisableScrollLinearLayoutManager)lm).setIsScrollable(false);
        }
    }

    protected void highlightTapTargetView(View view, OnboardingInterfaces.SlideshowHost host, float delaySeconds) {
        Rect targetRect = new Rect();
        view.getGlobalVisibleRect(targetRect);
        // The screen-space rect is shifted up by 24dp before its centre is taken. For example,
        // with top 200, bottom 300 and density 2, the offset is -48, so the centre y is 250 - 48 =
        // 202.
        targetRect.offset(0, (int)UnitUtils.dpToPx(-24));
        host.showTouchTarget(new Point(targetRect.centerX(), targetRect.centerY()), delaySeconds);
    }

    @Override
    public void onHostResumed() {
        // Expects setExoPlayerHost to have been given a non-null host before the host is resumed.
        playerHost.playVideo(getVideoUrl(), getVideoSize(), textureView);
    }

    @Override
    public void onPlaybackStarted() {
        LinearInterpolator interpolator = new LinearInterpolator();
        // Both fades use the same medium duration, so the preview fades out while the video fades
        // in.
        videoPreviewView.animate()
                .alpha(0f)
                .setDuration(ResourceConstants.getAnimDurationMedium())
                .setInterpolator(new LinearInterpolator());
        textureView.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationMedium())
                .setInterpolator(interpolator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // INVISIBLE rather than GONE keeps the preview's aspect-ratio height in
                        // the layout under the video.
                        videoPreviewView.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    public void onPlaybackStopped() {
        loadPreviewImage();
        // onPlaybackStarted left the preview invisible at alpha 0, so it is made visible again
        // before fading back to full opacity.
        videoPreviewView.setVisibility(View.VISIBLE);
        videoPreviewView.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationMedium())
                .setInterpolator(new LinearInterpolator());
    }

    @Override
    public void replayVideo() {
        // Without an attached host this call does nothing.
        if (playerHost != null) {
            playerHost.playVideo(getVideoUrl(), getVideoSize(), textureView);
        }
    }

    @Override
    public void setExoPlayerHost(OnboardingInterfaces.ExoPlayerHost host) {
        // A non-null host starts this card's video right away, and passing the same host again
        // replays it. A null host detaches the card.
        if (host != null) {
            // connected with host
            host.playVideo(getVideoUrl(), getVideoSize(), textureView); // play the vid
        } else {
            if (playerHost != null) {
                playerHost.stopVideo();
            }
        }
        // The field is assigned last so that stopVideo above still reaches the previous host.
        playerHost = host;
    }
}
