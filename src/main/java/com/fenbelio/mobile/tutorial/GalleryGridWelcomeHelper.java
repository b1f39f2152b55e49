/*
 * Shows a one-time welcome card in the gallery grid and hides it for good once the user swipes it
 * away. The constructor reads a boolean preference, and only when it is still false does it
 * inflate the view stub and call showWelcomeScreen. That method reveals the container and turns
 * the card into a swipe-to-dismiss target inside its CoordinatorLayout. It also sends a "shown"
 * event unless the activity is being recreated. SwipeBehaviorListener fades the container out on
 * dismiss and runs a callback that writes the preference and sends a "dismissed" event, so later
 * constructions skip the card.
 */
package com.fenbelio.mobile.tutorial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ViewStubUtils;

import java.lang.ref.WeakReference;

/**
 * Class to handle the swipe-dismissable welcome view in the gallery grid.
 */

public class GalleryGridWelcomeHelper {

    public GalleryGridWelcomeHelper(Activity activity, Bundle savedState) {
        // The key comes from a string resource, and it defaults to false so a fresh install shows
        // the card.
        boolean welcomeScreenViewed = ImgurApplication.component().sharedPrefs().getBoolean(activity.getString(R.string.preference_feed_welcome_viewed), false);
        if (!welcomeScreenViewed) {
            ViewStubUtils.inflate(activity, R.id.view_stub_gallery_welcome);
            // A non-null saved state marks a recreated activity, which stops the "shown" event
            // from firing a second time for the same card.
            showWelcomeScreen(activity, savedState != null);
        }
    }

    /**
     * Expects the stub to be inflated already, since the container is looked up in the activity's
     * view tree.
     */
    private void showWelcomeScreen(Activity activity, boolean isRestored) {
        ViewGroup welcomeMessageContainer = ButterKnife.findById(activity, R.id.container_feed_welcome);
        welcomeMessageContainer.setVisibility(View.VISIBLE);

        // Rotate the first RotateDrawable on the text to its full level.
        TextView downvoteText = ButterKnife.findById(welcomeMessageContainer, R.id.text_welcome_down_vote);
        // getCompoundDrawables returns the start, top, end and bottom slots, with null in each
        // empty slot, so nulls are skipped. Level 10000 is the top of the Drawable level range,
        // where a RotateDrawable reaches its end angle.
        Drawable[] compoundDrawables = downvoteText.getCompoundDrawables();
        if ((compoundDrawables != null) && (compoundDrawables.length > 0)) {
            int count = compoundDrawables.length;
            for (int i = 0; i < count; i++) {
                Drawable drawable = compoundDrawables[i];
                if ((drawable != null) && (drawable instanceof RotateDrawable)) {
                    ((RotateDrawable) drawable).setLevel(10000);
                    break;
                }
            }
        }

        final View welcomeMessageCard = ButterKnife.findById(welcomeMessageContainer, R.id.card_welcome_message);
        // Drags are only accepted from end to start, so a swipe the other way leaves the card in
        // place.
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.setSensitivity(0.5f);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        // The listener holds the container only weakly. The callback captures this helper and runs
        // once, on dismiss.
        behavior.setListener(new SwipeBehaviorListener(welcomeMessageContainer, new Runnable() {
            @Override
            public void run() {
                setWelcomeScreenViewed();
                trackWelcomeDismissed();
            }
        }));
        // The cast requires the card's direct parent to be a CoordinatorLayout, because the
        // behavior is only applied through CoordinatorLayout.LayoutParams.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) welcomeMessageCard.getLayoutParams();
        params.setBehavior(behavior);

        // Fire analytics for welcome screen appearance (if newly inflated).
        if (!isRestored) {
            trackWelcomeShown();
        }
    }

    /**
     * Writes the same key the constructor reads, using the application context so no activity is
     * needed. apply() commits the change asynchronously.
     */
    final void setWelcomeScreenViewed() {
        SharedPreferences sharedPreferences = ImgurApplication.component().sharedPrefs();
        sharedPreferences.edit()
                .putBoolean(ImgurApplication.getAppContext().getString(R.string.preference_feed_welcome_viewed), true)
                .apply();
    }

    private void trackWelcomeShown() {
        ImgurApplication.component().imgurAnalytics().generateEvent("welcomeMessageShown");
    }

    final void trackWelcomeDismissed() {
        ImgurApplication.component().imgurAnalytics().generateEvent("welcomeMessageDismissed");
    }

    /**
     * Bridges the swipe behavior to the fade-out and the dismiss callback.
     */
    static class SwipeBehaviorListener implements SwipeDismissBehavior.OnDismissListener {

        WeakReference<ViewGroup> containerRef;
        Runnable onDismissRunnable;

        public SwipeBehaviorListener(ViewGroup container, Runnable dismissRunnable) {
            containerRef = new WeakReference<>(container);
            onDismissRunnable = dismissRunnable;
        }

        @Override
        public void onDismiss(View view) {
            // If the container has already been collected, neither the fade nor the callback runs,
            // so the preference stays false.
            if (containerRef != null && containerRef.get() != null) {
                AnimationUtils.fadeOutAndSetGone(containerRef.get());
                if (onDismissRunnable != null) {
                    onDismissRunnable.run();
                }
            }
            // Clearing the callback means it can run at most once for this listener.
            onDismissRunnable = null;
        }

        @Override
        public void onDragStateChanged(int state) {
            // no-op
        }
    }
}
