/*
 * Builds a tooltip by inflating its layout into the target's root view, taking settings through
 * chained calls, and then showing, animating and dismissing it. show() is put off while the anchor
 * View is not laid out or the background pattern is still loading; when either of these finishes,
 * it calls show() again if a show was requested. Once shown, a handler dismisses the tooltip after
 * the set duration unless it has a button. An optional RecyclerView listener moves the tooltip and
 * pauses the timer while the anchor is scrolled away. dismiss() animates the layout out once and
 * removes it from its parent.
 */
package com.fenbelio.mobile.view.tooltip.main;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnimatorRes;
import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

import b.m.a.a.b_2;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.StatusBarUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.view.tooltip.Tooltip;

import java.lang.ref.WeakReference;

/**
 * Methods for finding the location of the tooltip on screen and how it displays.
 * Additional logic for arrangement of the tooltip's properties is in {@link TooltipLayout}.
 */
class TooltipImpl extends Tooltip {
    /**
     * Used whenever duration() is never called or is given zero or less.
     */
    protected static final int TOOLTIP_DEFAULT_DISMISS_DELAY_MILLIS = 4000;
    /**
     * Scrolling the anchor out of view pauses the dismiss timer only this many times; after that
     * the timer keeps running.
     */
    protected static final int MAX_SCROLL_AWAY_ATTEMPTS_TOLERATED = 3;
    TooltipLayout layout;
    private Point point;
    private TooltipAppears appears;
    private Animator tooltipAnimator;
    /**
     * Set only by withButton with non-empty text; such a tooltip gets no auto-dismiss timer.
     */
    boolean hasButton;

    /**
     * Makes the hide animation run once, and stops the scroll callbacks from acting after
     * dismissal has begun.
     */
    private boolean isDismissing;
    private boolean shouldDismissWithOutsideTouch;
    private boolean shouldBlockOutsideTouchInput;

    /**
     * True from the ViewPoint constructor until the anchor's on-screen point has been worked out.
     */
    boolean waitingForViewLayout;
    /**
     * Records that show() was called while delayed, so the completion callbacks know to call it
     * again.
     */
    boolean waitingToShow;

    /**
     * Counts every scroll-out-of-view event, including those past the limit.
     */
    private int numTimesScrolledAway;
    private boolean isBackgroundLoading;

    Handler dismissHandler;
    Runnable dismissRunnable;
    int duration;

    TooltipScrollListener recyclerViewScrollListener;
    WeakReference<RecyclerView> recyclerViewRef;
    private TooltipLayout.TooltipScrolledAwayListener scrollOutOfBoundsListener;

    /**
     * Use to create a Tooltip at a point on screen
     */
    TooltipImpl(View view, Point point, TooltipAppears appears) {
        init(view, appears);
        // Moves the point down by the status bar height; for example, (100, 500) with a 63 px bar
        // becomes (100, 563). The Point object passed in is itself changed.
        point.offset(0, StatusBarUtils.getStatusBarHeight(layout.getResources()));
        this.point = point;
        this.appears = appears;
    }

    /**
     * Use to create a Tooltip when a point on screen isn't guaranteed,
     * this will find the point once that view is laid out
     */
    TooltipImpl(final View viewToPointAt, final ViewPoint viewPoint, TooltipAppears appears) {
        init(viewToPointAt, appears);

        // Set before the callback is registered, so if the callback runs at once it clears the
        // flag instead of being overwritten by this line afterwards.
        waitingForViewLayout = true;
        ViewUtils.runIfOrWhenLaidOut(viewToPointAt, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                waitingForViewLayout = false;
                findAndSetPointForView(viewToPointAt, viewPoint);
            }
        });
    }

    /**
     * Runs at the end of the scale-in animation; the optional animator is cleared after it starts,
     * so it plays only once.
     */
    private Runnable getOnTooltipFullyShownRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                if (tooltipAnimator != null) {
                    tooltipAnimator.setTarget(layout.getAnimatorView());
                    tooltipAnimator.start();
                    tooltipAnimator = null;
                }

                if (shouldBlockOutsideTouchInput) {
                    // A clickable layout takes in touches that would otherwise reach the views
                    // beneath it.
                    layout.setClickable(true);
                }

                if (shouldDismissWithOutsideTouch) {
                    layout.setOnTouchListener(getDismissOnTouchListener());
                }
            }
        };
    }

    /**
     * Perform common initialization for the constructors
     * @param viewToPointAt
     */
    private void init(View viewToPointAt, TooltipAppears appears) {
        ViewGroup decorView = ViewUtils.getDecorViewOrRootLayoutFromChild(viewToPointAt);
        Context context = decorView.getContext();

        // Inflated with attachToRoot false so the parent's layout params apply, then added to the
        // root view directly.
        layout = (TooltipLayout) LayoutInflater.from(context).inflate(R.layout.view_tooltip, decorView, false);
        if (layout != null) {
            decorView.addView(layout);
        }

        this.appears = appears;

        isDismissing = false;
        isBackgroundLoading = false;
        waitingToShow = false;
        numTimesScrolledAway = 0;

        duration = TOOLTIP_DEFAULT_DISMISS_DELAY_MILLIS;
        // The Handler binds to the Looper of the thread that builds the tooltip, so construction
        // must happen on a thread that has one.
        dismissHandler = new Handler();
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
    }

    public Tooltip animateOnceShown(Animator animator) {
        tooltipAnimator = animator;

        return this;
    }

    public Tooltip blockOutsideTouchInput() {
        shouldBlockOutsideTouchInput = true;

        return this;
    }

    public Tooltip color(@ColorRes int color) {
        layout.setColor(layout.getResources().getColor(color));

        return this;
    }

    public Tooltip colorGradient(@ColorRes int color1, @ColorRes int color2, @ColorRes int color3) {
        Resources res = layout.getResources();
        layout.setColorGradient(res.getColor(color1), res.getColor(color2), res.getColor(color3));

        return this;
    }

    public Tooltip description(String description) {
        layout.setDescription(description);

        return this;
    }

    /**
     * Dismiss the tooltip from displaying. This method is called by its
     * associated View or after a certain amount of time elapses.
     */
    protected void dismiss() {
        // Removes the scroll listener first and marks it dismissed, so later scroll events no
        // longer move the tooltip or restart its timer.
        if (WeakRefUtils.isWeakRefSafe(recyclerViewRef) && recyclerViewScrollListener != null) {
            recyclerViewScrollListener.setDismissed();
            recyclerViewRef.get().removeOnScrollListener(recyclerViewScrollListener);
        }
        scrollOutOfBoundsListener = null;
        recyclerViewScrollListener = null;

        // Later calls, whether from the timer, a touch or a button, skip the hide animation.
        if (!isDismissing) {
            isDismissing = true;

            layout.clearAnimation();
            layout.animateHidingTooltip(new Runnable() {
                @Override
                public void run() {
                    if (layout.getParent() instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) layout.getParent();
                        viewGroup.removeView(layout);
                    }
                    // Once the hide finishes the layout field is null, so no other method that
                    // uses the layout can be called on this instance afterwards.
                    layout = null;
                }
            });
        }
    }

    public Tooltip dismissableByTouchingOutside() {
        shouldDismissWithOutsideTouch = true;

        return this;
    }

    public Tooltip duration(int durationMillis) {
        // Zero or negative values are ignored, and the current duration stays.
        if (durationMillis > 0) {
            duration = durationMillis;
        }

        return this;
    }

    /**
     * When the View is laid out, find the point on it to point at and
     * show the Tooltip if it was waiting for that
     * @param viewToPointAt
     * @param viewPoint
     */
    void findAndSetPointForView(final View viewToPointAt, final ViewPoint viewPoint) {
        point = new Point();
        Rect viewRectOnScreen = new Rect();
        viewToPointAt.getGlobalVisibleRect(viewRectOnScreen);
        // For example, a visible rect with left 100, top 200, right 300 and bottom 400 gives
        // TOP_EDGE (200, 200), RIGHT_EDGE (300, 300) and CENTER_OF_VIEW (200, 300).
        switch(viewPoint) {
            case TOP_EDGE:
                point.x = viewRectOnScreen.centerX();
                point.y = viewRectOnScreen.top;
                break;
            case RIGHT_EDGE:
                point.x = viewRectOnScreen.right;
                point.y = viewRectOnScreen.centerY();
                break;
            case BOTTOM_EDGE:
                point.x = viewRectOnScreen.centerX();
                point.y = viewRectOnScreen.bottom;
                break;
            case LEFT_EDGE:
                point.x = viewRectOnScreen.left;
                point.y = viewRectOnScreen.centerY();
                break;
            case CENTER_OF_VIEW:
            default:
                point.x = viewRectOnScreen.centerX();
                point.y = viewRectOnScreen.centerY();
        }

        // Shows only if show() was already requested and the background is not still loading.
        if (waitingToShow && !shouldDelayShowing()) {
            show();
        }
    }

    View.OnTouchListener getDismissOnTouchListener() {
        return new View.OnTouchListener() {
            // A flag for each listener, so only the first ACTION_DOWN dismisses; later touches
            // fall through because the method returns false.
            boolean dismissed;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !dismissed) {
                    // Stops the layout from taking in more touches while it animates out.
                    v.setClickable(false);
                    dismiss();
                    dismissed = true;

                    return true;
                }

                return false;
            }
        };
    }

    public Tooltip headerLogo(int drawableResource) {
        layout.setHeaderLogo(drawableResource);

        return this;
    }

    public Tooltip offsetBy(int x, int y) {
        layout.offsetBy(x, y);

        return this;
    }

    /**
     * Must come before show(), which attaches the scroll listener; only a weak reference to the
     * RecyclerView is kept.
     */
    public Tooltip scrollWith(RecyclerView recyclerView) {
        recyclerViewRef = new WeakReference<>(recyclerView);
        scrollOutOfBoundsListener = new TooltipLayout.TooltipScrolledAwayListener() {
            @Override
            public boolean onScrolledOutOfView() {
                // Once dismissal has begun, nothing changes and false is returned.
                if (isDismissing) {
                    return false;
                }

                // For example, the first three scroll-aways (count 0, 1, 2) cancel every pending
                // callback on the handler, while the fourth (count 3) leaves the running timer
                // alone.
                if (!hasButton && numTimesScrolledAway < MAX_SCROLL_AWAY_ATTEMPTS_TOLERATED) {
                    dismissHandler.removeCallbacksAndMessages(null);
                }
                numTimesScrolledAway++;

                return true;
            }

            @Override
            public boolean onScrolledBackIntoView() {
                if (isDismissing) {
                    return false;
                }

                // Restarts the full duration while the count is at most three; after the fourth
                // scroll-away the count is 4, so nothing is reposted and the timer left running
                // dismisses the tooltip.
                if (!hasButton && numTimesScrolledAway <= MAX_SCROLL_AWAY_ATTEMPTS_TOLERATED) {
                    dismissHandler.postDelayed(dismissRunnable, duration);
                }

                return true;
            }
        };
        layout.setScrollAwayListener(scrollOutOfBoundsListener);

        return this;
    }

    /**
     * show() must wait for both the anchor's position and the background bitmap.
     */
    boolean shouldDelayShowing() {
        return isBackgroundLoading || waitingForViewLayout;
    }

    @Override
    public void show() {
        if (shouldDelayShowing()) {
            waitingToShow = true;
            return;
        }
        waitingToShow = false;

        layout.setVisibility(View.VISIBLE);
        // Places the layout from the computed point and direction before the first frame is drawn.
        layout.pointAt(point, appears);

        // Run this animation once the tooltip has finished being laid out
        ViewUtils.runOnPreDraw(layout, false, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                // Starts almost invisible and scales up to full size; the end action turns on
                // touch handling and plays the optional animator.
                layout.setScaleX(0.001F);
                layout.setScaleY(0.001F);
                layout.animate()
                        .scaleX(1)
                        .scaleY(1)
                        .setDuration(ResourceConstants.getAnimDurationMediumShort())
                        .setInterpolator(new b_2())
                        .withEndAction(getOnTooltipFullyShownRunnable());
            }
        });

        if (WeakRefUtils.isWeakRefSafe(recyclerViewRef)) {
            RecyclerView recyclerToScrollWith = recyclerViewRef.get();
            // A new listener is made for each show; dismiss finds it through this field to remove
            // it.
            recyclerViewScrollListener = new TooltipScrollListener(layout, recyclerToScrollWith);

            recyclerToScrollWith.addOnScrollListener(recyclerViewScrollListener);
        }

        if (!hasButton) {
            // The timer starts at show time, so the duration is counted from the start of the
            // scale-in animation.
            dismissHandler.postDelayed(dismissRunnable, duration);
        }
    }

    public Tooltip textColor(int textColor) {
        layout.setTextColor(layout.getResources().getColor(textColor));

        return this;
    }

    public Tooltip title(String title) {
        layout.setTitle(title);

        return this;
    }

    public Tooltip withBackground() {
        // Set before the load starts, so any show() that comes in before it finishes is put off.
        isBackgroundLoading = true;
        layout.showBackground(new TooltipBodyLayout.BackgroundLoadedListener() {
            @Override
            public void onBackgroundLoaded(boolean success) {
                // Runs on success or failure, so a failed load never blocks the tooltip from
                // showing.
                isBackgroundLoading = false;

                if (waitingToShow && !shouldDelayShowing()) {
                    show();
                }
            }
        });

        return this;
    }

    public Tooltip withButton(String buttonText, final Runnable onClick) {
        if (!TextUtils.isEmpty(buttonText)) {
            // Null or empty text still passes the button to the layout, but the auto-dismiss timer
            // is kept.
            hasButton = true;
        }
        layout.enableButton(buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops a second click during the hide; dismiss runs before onClick, as the
                // interface describes.
                view.setClickable(false);
                dismiss();
                if (onClick != null) {
                    onClick.run();
                }
            }
        });

        return this;
    }

    public Tooltip animateOnceShown(@AnimatorRes int resId) {
        // Inflates the animator with the layout's context; it gets the layout as its target only
        // when it starts.
        return animateOnceShown(AnimatorInflater.loadAnimator(layout.getContext(), resId));
    }

    public Tooltip description(int description) {
        layout.setDescription(layout.getContext().getString(description));

        return this;
    }

    public Tooltip title(int title) {
        layout.setTitle(layout.getContext().getString(title));

        return this;
    }

    public Tooltip colorGradient(int topColor, int middleColor, int bottomColor, int pointDownColor) {
        Resources res = layout.getResources();
        // Chooses by the direction set at construction; for example, BELOW_POINT uses
        // pointDownColor as the third color, and every other direction uses bottomColor.
        switch (appears) {
            case BELOW_POINT:
                layout.setColorGradient(res.getColor(topColor), res.getColor(middleColor), res.getColor(pointDownColor));
                break;
            default:
                layout.setColorGradient(res.getColor(topColor), res.getColor(middleColor), res.getColor(bottomColor));
        }

        return this;
    }

    public Tooltip withButton(int buttonText, Runnable onClick) {
        return withButton(layout.getContext().getString(buttonText), onClick);
    }
}
