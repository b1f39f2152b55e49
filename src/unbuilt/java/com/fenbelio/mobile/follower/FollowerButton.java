/*
 * Shows a follow or following icon on an image button and toggles the follow state through a
 * presenter held by weak reference. init must run first: it loads the icon drawables for the
 * chosen color, builds the animation sequencer that writes frames into this button, and may set up
 * the first-time tooltip. updateStatus and the success callbacks each queue a pop-in animation
 * whose finish callback queues the matching pop-out, then start the sequencer. A click asks the
 * presenter to follow or unfollow, and the result delivered to FollowButtonSubscriber either swaps
 * the icon or offers a retry snackbar.
 */
package com.fenbelio.mobile.follower;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import b.u.a.a.d_2;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.ImgurAuth;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.animation.AnimatedDrawableSequencer;

import java.lang.ref.WeakReference;

import m.D;

/**
 * An image button that shows and toggles whether the logged in user follows a post's author.
 */
public class FollowerButton extends AppCompatImageButton implements IFollowerButton {
    /**
     * Duration given to each pop-in animation; the pop-out queued after it gets POPOUT (250), half
     * as long.
     */
    private static final int ANIMATED_DRAWABLE_POPIN_DURATION = 500;
    private static final int ANIMATED_DRAWABLE_POPOUT_DURATION = 250;

    /**
     * Held weakly, so every use first checks it with WeakRefUtils.isWeakRefSafe and does nothing
     * when that check fails.
     */
    private WeakReference<Presenter> presenterRef;
    /**
     * Stays null until the runnable posted in init creates it, which happens only while a tooltip
     * is still unseen; the click handler checks for null.
     */
    private IFollowerTooltip followerTooltip;

    /**
     * Created in init; both updateStatus paths and presentFollowerIcon dereference it, so they
     * must not run before init.
     */
    private AnimatedDrawableSequencer<d_2> followerIconSequence;
    /**
     * Follow drawables show the not-following state and following drawables the followed state;
     * each pair is a pop-in plus the pop-out queued after it.
     */
    private d_2 followPopinDrawable;
    private d_2 followPopoutDrawable;
    private d_2 followingPopinDrawable;
    private d_2 followingPopoutDrawable;

    public FollowerButton(Context context) {
        this(context, null);
    }

    public FollowerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only when someone is logged in and the name is non-null and equal to the logged-in
     * username; a null name gives false rather than throwing.
     */
    private boolean isUserAuthorOfPost(String username) {
        ImgurAuth auth = ImgurApplication.component().imgurAuth();
        return auth.isLoggedIn() && username != null && username.equals(auth.getUsername());
    }

    /**
     * Queues popin with a callback that, once popin finishes, queues popout with no further
     * callback, so one call plays the pair in that order and then stops.
     */
    private void presentFollowerIcon(d_2 popin, d_2 popout) {
        followerIconSequence.addAnimation(popin, ANIMATED_DRAWABLE_POPIN_DURATION, new FollowerAnimationFinishedCallback(popout, ANIMATED_DRAWABLE_POPOUT_DURATION, null));
        followerIconSequence.start();
    }

    @Override
    public void init(final Presenter presenter, ButtonColor color) {
        presenterRef = new WeakReference<>(presenter);

        // GREY picks the grey follow drawables; every other color, including WHITE, uses the
        // default ones.
        if (color == ButtonColor.GREY) {
            followPopinDrawable = d_2.a(getContext(), R.drawable.follow_button_grey_anim_popin);
            followPopoutDrawable = d_2.a(getContext(), R.drawable.follow_button_grey_anim_popout);
        } else {
            followPopinDrawable = d_2.a(getContext(), R.drawable.follow_button_anim_popin);
            followPopoutDrawable = d_2.a(getContext(), R.drawable.follow_button_anim_popout);
        }

        followingPopinDrawable = d_2.a(getContext(), R.drawable.following_button_anim_popin);
        followingPopoutDrawable = d_2.a(getContext(), R.drawable.following_button_anim_popout);

        // Following drawables load the same resources for both colors and are only tinted for
        // GREY.
        if (color == ButtonColor.GREY) {
            ViewUtils.tintedImage(followingPopinDrawable, R.color.tricorderMediumLightGrey);
            ViewUtils.tintedImage(followingPopoutDrawable, R.color.tricorderMediumLightGrey);
        }

        // Each drawable the sequencer hands over is set as this button's image.
        followerIconSequence = new AnimatedDrawableSequencer<>(new AnimatedDrawableSequencer.ViewListener<Drawable>() {
            @Override
            public void setViewDrawable(Drawable drawable) {
                FollowerButton.this.setImageDrawable(drawable);
            }
        });

        // If either tooltip is still unseen, the stub in the root view is inflated; on success the
        // tooltip is created in a runnable posted to this view, so its anchor comes from the
        // button's position when that runnable runs.
        final android.view.View root = getRootView();
        if (FollowerFeature.isFollowingTooltipNeeded() || FollowerFeature.isUnfollowingTooltipNeeded()) {
            // if tooltip is needed, inflate view stub
            if (ViewStubUtils.inflate(root, R.id.stub_follower_tooltip)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        followerTooltip = FollowerFeature.createFollowerTooltip(root.findViewById(R.id.tooltip_bubble_overlay), FollowerButton.this);
                    }
                });
            }
        }

        // The button starts blank and unclickable until an updateStatus call shows an icon.
        setImageDrawable(null);
        setClickable(false);
        setOnClickListener(new FollowerClickListener());
    }

    @Override
    public void onFollowUserFailure(@Nullable String message) {
        presentFollowerIcon(followPopinDrawable, followPopoutDrawable);
    }

    @Override
    public void onFollowUserSuccess() {
        presentFollowerIcon(followingPopinDrawable, followingPopoutDrawable);
    }

    @Override
    public void onUnfollowUserFailure(@Nullable String message) {
        presentFollowerIcon(followingPopinDrawable, followingPopoutDrawable);
    }

    @Override
    public void onUnfollowUserSuccess() {
        presentFollowerIcon(followPopinDrawable, followPopoutDrawable);
    }

    @Override
    public void updateStatus(Model model) {
        // Does nothing when profile follow is not supported, leaving the button as it is.
        if (!FeatureUtils.profileFollowSupported()) {
            return;
        }

        updateStatus(model.getUsername(), isUserAuthorOfPost(model.getUsername()), model.isFollowing());
    }

    // region Public API
    public void updateStatus(String username, boolean isUserOwner, boolean isFollowing) {
        // The owner's own post, or a null or empty name, stops any animation and hides and
        // disables the button. Unlike the other overloads, this one does not check
        // FeatureUtils.profileFollowSupported.
        if (isUserOwner || TextUtils.isEmpty(username)) {
            followerIconSequence.stop();
            setClickable(false);
            setImageDrawable(null);
        } else {
            // The following icon plays only when logged in and isFollowing is true; a logged-out
            // user with isFollowing true still sees the follow icon.
            if (ImgurApplication.component().imgurAuth().isLoggedIn() && isFollowing) {
               followerIconSequence.addAnimation(followingPopinDrawable, ANIMATED_DRAWABLE_POPIN_DURATION, new FollowerAnimationFinishedCallback(followingPopoutDrawable, ANIMATED_DRAWABLE_POPOUT_DURATION, null));
            } else {
               followerIconSequence.addAnimation(followPopinDrawable, ANIMATED_DRAWABLE_POPIN_DURATION, new FollowerAnimationFinishedCallback(followPopoutDrawable, ANIMATED_DRAWABLE_POPOUT_DURATION, null));
            }
            followerIconSequence.start();
            setClickable(true);
        }
    }

    /** Updates the state of the follower button based on the current {@link Presenter} user state. */
    @Override
    public void updateStatus() {
        // Reads the name and follow state from the presenter; skipped when profile follow is
        // unsupported or the presenter is gone.
        if (FeatureUtils.profileFollowSupported() && WeakRefUtils.isWeakRefSafe(presenterRef)) {
            updateStatus(presenterRef.get().getUsername(), isUserAuthorOfPost(presenterRef.get().getUsername()), presenterRef.get().isFollowing());
        }
    }

    // endregion

    private class FollowerAnimationFinishedCallback extends AnimatedDrawableSequencer.Callback<d_2> {
        /**
         * Drawable and duration to queue when the animation this callback is attached to finishes;
         * callback becomes the next link, and null ends the chain.
         */
        private FollowerAnimationFinishedCallback callback;
        private d_2 drawable;
        private int duration;

        FollowerAnimationFinishedCallback(d_2 drawable, int duration, @Nullable FollowerAnimationFinishedCallback callback) {
            this.drawable = drawable;
            this.duration = duration;
            this.callback = callback;
        }

        @Override
        public void onAnimationFinished() {
            // Queues the next step when the current one finishes; presentFollowerIcon and
            // updateStatus pass a null callback here, so each chain has two steps.
            followerIconSequence.addAnimation(drawable, duration, callback);
        }
    }

    private class FollowerClickListener implements OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            // Clicks during a running animation, or after the presenter is gone, are ignored.
            if (followerIconSequence.isAnimationRunning() || !WeakRefUtils.isWeakRefSafe(presenterRef)) {
                return;
            }

            final boolean loggedIn = presenterRef.get().isLoggedIn();
            if (loggedIn) {
                followerIconSequence.start();

                // The tooltip choice uses the follow state from before the request: following
                // leads to the unfollow tooltip, otherwise the follow one.
                final boolean isFollowing = presenterRef.get().isFollowing();
                final boolean tooltipNeeded = isFollowing ? FollowerFeature.isUnfollowingTooltipNeeded() : FollowerFeature.isFollowingTooltipNeeded();

                // if tooltip has not been seen yet, present it to the user
                if (tooltipNeeded && followerTooltip != null) {
                    // The anchor is recalculated at click time so the tooltip lines up with the
                    // button's current place.
                    followerTooltip.presentTooltip(FollowerFeature.calculateAnchorPosition(FollowerButton.this), isFollowing);
                }
            }

            // Reached for logged-out users too; the presenter decides what happens, and each
            // request gets a new subscriber.
            presenterRef.get().onFollowUserButtonClicked(new FollowButtonSubscriber());
        }
    }

    private class FollowButtonSubscriber extends D<Boolean> {

        @Override
        public void onError(Throwable e) {
            // Shows the error message with a retry action that re-issues the request with a fresh
            // subscriber, provided the presenter still exists.
            SnackbarUtils.showRetrySnackbar(FollowerButton.this, e.getMessage(), new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
                        presenterRef.get().onFollowUserButtonClicked(new FollowerButton.FollowButtonSubscriber());
                    }
                }
            });
        }

        @Override
        public void onNext(Boolean val) {
            // true means the author is now followed, so the following icon plays; false plays the
            // follow icon.
            if (val) {
                //followed
                onFollowUserSuccess();
            } else {
                //unfollowed
                onUnfollowUserSuccess();
            }
        }

        /**
         * Completion needs no UI change, because the icon is already set in onNext.
         */
        @Override
        public void onCompleted() {

        }
    }
}
