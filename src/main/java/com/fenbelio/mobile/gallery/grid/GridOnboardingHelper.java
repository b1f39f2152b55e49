/*
 * Shows a one-time tooltip over the grid and holds the app bar expanded while it is up. The
 * constructor reads the pref key and two delays from resources, then schedules showTooltipRunnable
 * after the start delay; the runnable locks the app bar and grows the tooltip in.
 * onTouchDispatched cancels the pending show on ACTION_DOWN and reposts it with the touch delay
 * when the last pointer lifts. It stops doing so once the tooltip is animating, shown or recorded
 * as seen. A click on the tooltip button runs hideTooltip, which fades the tooltip out, saves the
 * seen flag under prefKey and restores the app bar's scrolling.
 */
package com.fenbelio.mobile.gallery.grid;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.MotionEvent;
import android.view.View;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * Helper class to encapsulate logic for displaying onboarding content in the grid.
 * Currently, it displays a tooltip to describe the tags feature.
 */
public class GridOnboardingHelper implements View.OnClickListener {

    /**
     * Views are held weakly, and each method checks them with WeakRefUtils.isWeakRefSafe and does
     * nothing when that check fails.
     */
    WeakReference<AppBarLayout> appBarRef;
    WeakReference<View> scrollFlagViewRef;
    WeakReference<View> tooltipViewRef;
    WeakReference<View> buttonRef;

    Handler showTooltipHandler;
    Runnable showTooltipRunnable;
    /**
     * isTooltipAnimating is true only from the start of the grow animation until its end action;
     * isTooltipShown is true from that end action until hideTooltip.
     */
    boolean isTooltipAnimating;
    boolean isTooltipShown;

    /**
     * Both come from integer resources and are passed to postDelayed as milliseconds.
     */
    int tooltipStartDelayMillis, tooltipTouchDelayMillis;

    SharedPreferences prefs;
    String prefKey;

    /**
     * Must run on a thread with a Looper, since new Handler() binds to the current thread's Looper
     * and the show runnable later runs there.
     */
    public GridOnboardingHelper(AppBarLayout appBarLayout, View tooltipContent) {
        appBarRef = new WeakReference<>(appBarLayout);
        // scroll_flag_layout is looked up inside the app bar; its layout params carry the scroll
        // flags that lockAppBar changes.
        scrollFlagViewRef = new WeakReference<>(appBarLayout.findViewById(R.id.scroll_flag_layout));
        tooltipViewRef = new WeakReference<>(tooltipContent);
        buttonRef = new WeakReference<>(tooltipContent.findViewById(R.id.tooltip_button));

        prefs = ImgurApplication.component().sharedPrefs();

        Resources res = appBarLayout.getContext().getResources();
        prefKey = res.getString(R.string.onboarding_grid_tag_tooltip_pref_key);
        tooltipStartDelayMillis = res.getInteger(R.integer.onboarding_grid_tag_tooltip_start_delay);
        tooltipTouchDelayMillis = res.getInteger(R.integer.onboarding_grid_tag_tooltip_touch_delay);

        showTooltipHandler = new Handler();
        showTooltipRunnable = new Runnable() {
            @Override
            public void run() {
                lockAppBar(true);
                showTooltip();
            }
        };
        showTooltipHandler.postDelayed(showTooltipRunnable, tooltipStartDelayMillis);

        isTooltipAnimating = false;
        isTooltipShown = false;
    }

    /**
     * Always returns false, so the caller's touch handling continues; the method only reschedules
     * the show.
     */
    public boolean onTouchDispatched(MotionEvent ev) {
        // Nothing to reschedule once the tooltip is animating, shown or already seen.
        if (isTooltipAnimating || isTooltipShown || hasUserSeenTooltip()) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stop any further tooltip workflow animations when user interacts with the grid view.
                showTooltipHandler.removeCallbacksAndMessages(null);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Check if all pointers have been released to resume the tooltip workflow.
                if (ev.getPointerCount() == 1) {
                    showTooltipHandler.postDelayed(showTooltipRunnable, tooltipTouchDelayMillis);
                }
                break;

            default:
                break;
        }

        return false;
    }

    /**
     * Locked: expands the app bar with animation, clears the scroll flags to 0 and drops the
     * CoordinatorLayout behavior, so scrolling the grid no longer collapses it. Unlocked: sets
     * SCROLL | ENTER_ALWAYS and a new AppBarLayout.Behavior. Calling setLayoutParams on the app
     * bar applies the changed behavior.
     */
    void lockAppBar(boolean locked) {
        if (WeakRefUtils.isWeakRefSafe(appBarRef, scrollFlagViewRef)) {
            AppBarLayout appBarLayout = appBarRef.get();
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.LayoutParams scrollFlagLayoutParams =
                    (AppBarLayout.LayoutParams) scrollFlagViewRef.get().getLayoutParams();

            if (locked) {
                appBarLayout.setExpanded(true, true);
                scrollFlagLayoutParams.setScrollFlags(0);
                layoutParams.setBehavior(null);
                appBarLayout.setLayoutParams(layoutParams);
            } else {
                scrollFlagLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                layoutParams.setBehavior(new AppBarLayout.Behavior());
                appBarLayout.setLayoutParams(layoutParams);
            }
        }
    }

    void showTooltip() {
        if (!isTooltipAnimating && WeakRefUtils.isWeakRefSafe(tooltipViewRef, buttonRef)) {
            isTooltipAnimating = true;
            View content = tooltipViewRef.get();
            content.setVisibility(View.VISIBLE);
            // A pivot Y of 0 makes the 0.01 to 1 scale grow downward from the top edge; pivot X
            // stays at the view's default.
            content.setPivotY(0);
            content.setScaleX(.01f);
            content.setScaleY(.01f);
            content.animate().scaleX(1f).scaleY(1f)
                    .setDuration(ResourceConstants.getAnimDurationMedium())
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // A click is handled by hideTooltip only after this point, because
                            // hideTooltip requires isTooltipShown.
                            isTooltipAnimating = false;
                            isTooltipShown = true;
                        }
                    });
            // A button click reaches onClick and then hideTooltip.
            buttonRef.get().setOnClickListener(this);
        }
    }

    public void hideTooltip() {
        if (isTooltipShown && WeakRefUtils.isWeakRefSafe(tooltipViewRef)) {
            AnimationUtils.fadeOutAndSetGone(tooltipViewRef.get());
            // Once saved, this flag makes onTouchDispatched ignore later touches.
            setUserHasSeenTooltip();
            isTooltipAnimating = false;
            isTooltipShown = false;
            // Restores the scroll flags and behavior that showTooltipRunnable removed.
            lockAppBar(false);
        }
    }

    @Override
    public void onClick(View v) {
        hideTooltip();
    }

    /**
     * A missing key counts as not seen.
     */
    boolean hasUserSeenTooltip() {
        return prefs.getBoolean(prefKey, false);
    }

    void setUserHasSeenTooltip() {
        prefs.edit().putBoolean(prefKey, true).apply();
    }

    /**
     * Helper method to first check if the grid onboarding should be enabled before proceeding with initializing the
     * helper class.
     */
    public static boolean shouldEnableGridOnboarding(Resources res) {
        // Reads the same resource key as the instance methods, but through
        // ImgurSharedPrefs.getDefaultPrefs; a missing key means onboarding is enabled.
        return !ImgurSharedPrefs.getDefaultPrefs()
                .getBoolean(res.getString(R.string.onboarding_grid_tag_tooltip_pref_key), false);
    }
}
