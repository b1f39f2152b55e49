/*
 * Builds, positions and shows a tooltip overlay that is added to the window's decor or root view
 * and points at a screen coordinate. That coordinate is either given directly or taken from a
 * target view once the view is laid out. Fluent setters configure the inflated TooltipLayout and
 * some flags before show() is called. show() defers itself while the target's layout or a
 * background load is pending, and each completion callback calls it again. Once shown, a Handler
 * posts an auto-dismiss unless a button exists, and the grow animation's end action installs the
 * requested touch, back-key and extra-animator behaviour. Optional RecyclerView listeners pause
 * and restart that timer as the tooltip scrolls away and back, and dismiss() detaches them before
 * removing the layout after its hide animation.
 */
package com.fenbelio.mobile.common.ui.view.tooltip.main;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnimatorRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.view.tooltip.Tooltip;
import com.fenbelio.mobile.common.ui.view.tooltip.interfaces.ITooltip;
import com.fenbelio.mobile.util.StatusBarUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class TooltipImpl extends Tooltip {
    /**
     * 4 * 1000 gives 4000 ms, the auto-dismiss delay used unless duration() receives a positive
     * value.
     */
    protected static final int TOOLTIP_DEFAULT_DISMISS_DELAY_MILLIS = 4 * 1000;
    /**
     * With 3, onScrolledOutOfView cancels the pending dismiss only while the counter is 0, 1 or 2
     * before its increment, so the fourth scroll-away leaves the timer running.
     * onScrolledBackIntoView reposts while the counter is at most 3, so the return after the third
     * scroll-away still restarts it.
     */
    protected static final int MAX_SCROLL_AWAY_ATTEMPTS_TOLERATED = 3;

    TooltipLayout layout;
    TooltipScrollListener recyclerViewScrollListener;

    private TooltipLayout.TooltipScrolledAwayListener scrollOutOfBoundsListener;
    private Point point;
    private TooltipAppears appears;
    private boolean shouldBlockOutsideTouchInput;
    private boolean shouldDismissWithBackButton;
    private boolean shouldDismissWithOutsideTouch;
    /**
     * Once set it is never cleared, so the hide animation and onDismiss run at most once per
     * instance.
     */
    private boolean isDismissing;
    private boolean isBackgroundLoading;
    @Nullable private ITooltip.Listener listener;
    private Animator tooltipAnimator;
    /**
     * Incremented on every scroll-out and never reset.
     */
    private int numTimesScrolledAway;

    int duration;

    Handler dismissHandler;
    Runnable dismissRunnable;
    WeakReference<RecyclerView> recyclerViewRef;

    /**
     * True only for non-empty button text; it suppresses the auto-dismiss timer, so the tooltip
     * stays until the button or another dismissal closes it.
     */
    boolean hasButton;
    boolean waitingForViewLayout;   //Helper indicating if Tooltip is waiting for its target/parent view to be laid out
    boolean waitingToShow;          //Helper indicating that show() was run, but tooltip will be shown later

    /**
     * point stays unset until the target is laid out. A show() made before then only sets
     * waitingToShow, and findAndSetPointForView completes it.
     */
    TooltipImpl(View viewToPointAt, ViewPoint viewPoint, TooltipAppears appears) {
        init(viewToPointAt, appears);
        //wait for viewToPointAt to layout before using its properties
        waitingForViewLayout = true;
        ViewUtils.runIfOrWhenLaidOut(viewToPointAt, new ViewUtils.ViewRunnable() {
            @Override public void run(View v) {
                waitingForViewLayout = false;
                findAndSetPointForView(viewToPointAt, viewPoint);
            }
        });
    }

    TooltipImpl(View root, Point point, TooltipAppears appears) {
        init(root, appears);
        // The caller's Point object is shifted in place by the status bar height: for example,
        // (100, 200) with a 24 px bar becomes (100, 224).
        point.offset(0, StatusBarUtils.getStatusBarHeight(layout.getResources()));
        this.point = point;
        this.appears = appears;
    }

    private void init(View layoutToAddTo, TooltipAppears appears) {
        ViewGroup parent = ViewUtils.getDecorViewOrRootLayoutFromChild(layoutToAddTo);
        // The parent is passed only for layout params, with attach set to false, because the view
        // is added explicitly on the following lines.
        layout = (TooltipLayout) LayoutInflater.from(parent.getContext()).inflate(2131624559, parent, false);
        layout.setId(ViewCompat.generateViewId());
        parent.addView(layout);

        this.appears = appears;

        isDismissing = false;
        isBackgroundLoading = false;
        waitingToShow = false;

        numTimesScrolledAway = 0;
        duration = TOOLTIP_DEFAULT_DISMISS_DELAY_MILLIS;
        // The no-argument Handler binds to the current thread's Looper, so the tooltip must be
        // built on a thread that has one.
        dismissHandler = new Handler();
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
    }

    @Override
    public Tooltip animateOnceShown(Animator animator) {
        // Held until the grow animation ends, then started once on the layout's animator view and
        // cleared.
        this.tooltipAnimator = animator;
        return this;
    }

    @Override
    public Tooltip animateOnceShown(@AnimatorRes int animatorRes) {
        return animateOnceShown(AnimatorInflater.loadAnimator(layout.getContext(), animatorRes));
    }

    @Override
    public Tooltip blockOutsideTouchInput() {
        // Takes effect only when the tooltip is fully shown, where the layout is made clickable so
        // it consumes touches.
        this.shouldBlockOutsideTouchInput = true;
        return this;
    }

    @Override
    public Tooltip color(@ColorRes int colorRes) {
        layout.setColor(layout.getResources().getColor(colorRes));
        return this;
    }

    @Override
    public Tooltip colorGradient(@ColorRes int gradientTopColorRes, @ColorRes int gradientMiddleColorRes, @ColorRes int gradientBottomColorRes) {
        Resources res = layout.getResources();
        layout.setColorGradient(res.getColor(gradientTopColorRes), res.getColor(gradientMiddleColorRes), res.getColor(gradientBottomColorRes));
        return this;
    }

    @Override
    public Tooltip colorGradient(@ColorRes int gradientUpLeftColorRes, @ColorRes int gradientUpRightColorRes, @ColorRes int gradientDownLeftColorRes, @ColorRes int gradientDownRightColorRes) {
        Resources res = layout.getResources();
        // The layout takes three colours, so one lower corner is dropped: BELOW_POINT keeps
        // down-right as the third colour, and every other placement keeps down-left.
        switch (appears) {
            case BELOW_POINT:
                layout.setColorGradient(res.getColor(gradientUpLeftColorRes), res.getColor(gradientUpRightColorRes), res.getColor(gradientDownRightColorRes));
                break;
            default:
                layout.setColorGradient(res.getColor(gradientUpLeftColorRes), res.getColor(gradientUpRightColorRes), res.getColor(gradientDownLeftColorRes));
        }
        return this;
    }

    @Override
    public void dismiss() {
        // Scroll listeners are detached on every call so no scroll callbacks arrive during the
        // hide animation. A pending dismissRunnable may still fire later, but it then finds
        // isDismissing set and does nothing.
        if (WeakRefUtils.isWeakRefSafe(recyclerViewRef)) {
            if (recyclerViewScrollListener != null) {
                recyclerViewScrollListener.setDismissed();
                recyclerViewRef.get().removeOnScrollListener(recyclerViewScrollListener);
            }
        }
        scrollOutOfBoundsListener = null;
        recyclerViewScrollListener = null;

        if (!isDismissing) {
            isDismissing = true;
            layout.clearAnimation();
            layout.animateHidingTooltip(() -> {
                // The layout is removed only if it is still attached to a ViewGroup; the listener
                // is notified afterwards in either case.
                if (layout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            });
        }
    }

    @Override
    public Tooltip dismissableByBackButton() {
        this.shouldDismissWithBackButton = true;
        return this;
    }

    @Override
    public Tooltip dismissableByTouchingOutside() {
        this.shouldDismissWithOutsideTouch = true;
        return this;
    }

    @Override
    public Tooltip duration(int milliseconds) {
        // Zero or negative values are ignored, and the previous delay is kept.
        if (milliseconds > 0) {
            this.duration = milliseconds;
        }
        return this;
    }

    @Override
    public Tooltip description(String description) {
        layout.setDescription(description);
        return this;
    }

    @Override
    public Tooltip description(@StringRes int descriptionRes) {
        layout.setDescription(layout.getContext().getString(descriptionRes));
        return this;
    }

    @Override
    public Tooltip headerLogo(@DrawableRes int drawableRes) {
        layout.setHeaderLogo(drawableRes);
        return this;
    }

    @NotNull
    @Override
    public Tooltip listener(@NotNull ITooltip.Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Tooltip offsetBy(int xOffset, int yOffset) {
        layout.offsetBy(xOffset, yOffset);
        return this;
    }

    /**
     * Only the on-screen part of the view counts. For example, a visible rect of (10,20)-(110,60)
     * gives (60,20) for TOP_EDGE, (110,40) for RIGHT_EDGE and (60,40) for any other value.
     */
    void findAndSetPointForView(View viewToPointAt, ViewPoint viewPoint) {
        point = new Point();
        Rect visibleRect = new Rect();
        viewToPointAt.getGlobalVisibleRect(visibleRect);

        switch (viewPoint) {
            case LEFT_EDGE:
                point.x = visibleRect.left;
                point.y = visibleRect.centerY();
                break;
            case TOP_EDGE:
                point.x = visibleRect.centerX();
                point.y = visibleRect.top;
                break;
            case RIGHT_EDGE:
                point.x = visibleRect.right;
                point.y = visibleRect.centerY();
                break;
            case BOTTOM_EDGE:
                point.x = visibleRect.centerX();
                point.y = visibleRect.bottom;
                break;
            default:
                point.x = visibleRect.centerX();
                point.y = visibleRect.centerY();
                break;
        }

        // This resumes a show() made before layout, unless a background load is still pending.
        if (waitingToShow && !shouldDelayShowing()) {
            show();
        }
    }

    /**
     * A one-shot listener: the first ACTION_DOWN dismisses and consumes the event, and every later
     * event returns false.
     */
    View.OnTouchListener getDismissOnTouchListener() {
        return new View.OnTouchListener() {
            boolean dismissed;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !dismissed) {
                    v.setClickable(false);
                    dismiss();
                    dismissed = true;
                    return true;
                }
                return false;
            }
        };
    }

    View.OnKeyListener getOnKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both the down and up actions of the back key, so dismiss() runs
                // twice; the second call is a no-op apart from detaching listeners again.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public Tooltip scrollWith(RecyclerView recyclerView) {
        // The scroll listener itself is attached only in show(), so this must be called before
        // show() to have any effect there.
        recyclerViewRef = new WeakReference<>(recyclerView);

        scrollOutOfBoundsListener = new TooltipLayout.TooltipScrolledAwayListener() {
            @Override
            public boolean onScrolledBackIntoView() {
                // Returning false after dismissal tells the layout this tooltip no longer handles
                // scroll changes.
                if (isDismissing) return false;
                if (!hasButton && numTimesScrolledAway <= MAX_SCROLL_AWAY_ATTEMPTS_TOLERATED) {
                    dismissHandler.postDelayed(dismissRunnable, duration);
                }
                return true;
            }

            @Override
            public boolean onScrolledOutOfView() {
                if (isDismissing) return false;
                if (!hasButton && numTimesScrolledAway < MAX_SCROLL_AWAY_ATTEMPTS_TOLERATED) {
                    // removeCallbacksAndMessages(null) clears every pending post on this handler,
                    // which here means the auto-dismiss.
                    dismissHandler.removeCallbacksAndMessages(null);
                }
                numTimesScrolledAway++;
                return true;
            }
        };

        layout.setScrollAwayListener(scrollOutOfBoundsListener);
        return this;
    }

    //Helper that indicates if we should delay showing this Tooltip for some reason
    boolean shouldDelayShowing() {
        return isBackgroundLoading || waitingForViewLayout;
    }

    @Override
    public void show() {
        // Showing waits for layout or background; the flag lets the completion callbacks call
        // show() again.
        if (shouldDelayShowing()) {
            waitingToShow = true;
            return;
        }
        waitingToShow = false;

        layout.setVisibility(View.VISIBLE);
        // The position is set before the pre-draw callback so the scale animation grows from the
        // placed tooltip.
        layout.pointAt(point, appears);

        //Scale the tooltip to make it grow from nothing as if it started at the appearance point
        ViewUtils.runOnPreDraw(layout, false, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View v) {
                // The tooltip starts at almost zero scale and grows to full size. Its end action
                // installs the interactions that were requested.
                layout.setScaleX(0.001f);
                layout.setScaleY(0.001f);

                layout.animate().scaleX(1)
                        .scaleY(1).setDuration(ResourceConstants.getAnimDurationMediumShort())
                        .setInterpolator(new FastOutSlowInInterpolator()).withEndAction(getOnTooltipFullyShownRunnable());
            }
        });

        // The scroll listener is registered here rather than in scrollWith, which needs a live
        // RecyclerView at show time.
        if (WeakRefUtils.isWeakRefSafe(recyclerViewRef)) {
            RecyclerView recyclerView = recyclerViewRef.get();
            recyclerViewScrollListener = new TooltipScrollListener(layout, recyclerView);
            recyclerView.addOnScrollListener(recyclerViewScrollListener);
        }

        // The timer starts when showing begins, not when the grow animation ends.
        if (!hasButton) {
            dismissHandler.postDelayed(dismissRunnable, duration);
        }
    }

    @Override
    public Tooltip textColor(@ColorRes int colorRes) {
        layout.setTextColor(layout.getResources().getColor(colorRes));
        return this;
    }

    @Override
    public Tooltip title(String title) {
        layout.setTitle(title);
        return this;
    }

    @Override
    public Tooltip title(@StringRes int titleRes) {
        layout.setTitle(layout.getContext().getString(titleRes));
        return this;
    }

    @Override
    public Tooltip triangleOffsetXBy(int offsetXDp) {
        layout.triangleOffsetXBy(offsetXDp);
        return this;
    }

    @Override
    public Tooltip withBackground() {
        // Showing is blocked until the callback runs, and the callback then resumes a pending
        // show() whether or not the load succeeded.
        isBackgroundLoading = true;
        layout.showBackground(new TooltipBodyLayout.BackgroundLoadedListener() {
            @Override
            public void onBackgroundLoaded(boolean success) {
                isBackgroundLoading = false;
                if (waitingToShow && !shouldDelayShowing()) show();
            }
        });
        return this;
    }

    @Override
    public Tooltip withButton(String buttonText, @Nullable final Runnable onClickRunnable) {
        // Empty text still enables the button but leaves hasButton false, so auto-dismiss still
        // applies.
        if (!TextUtils.isEmpty(buttonText)) {
            hasButton = true;
        }
        layout.enableButton(buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View clickedButton) {
                // The button is made unclickable so repeated taps do nothing, and dismiss() runs
                // before the caller's runnable.
                clickedButton.setClickable(false);
                dismiss();
                if (onClickRunnable != null) onClickRunnable.run();
            }
        });
        return this;
    }

    @Override
    public Tooltip withButton(@StringRes int buttonTextRes, @Nullable Runnable onClickRunnable) {
        return withButton(layout.getContext().getString(buttonTextRes), onClickRunnable);
    }

    @Override
    public Tooltip withItems(List<ITooltip.Item> items) {
        layout.showItems(items);
        return this;
    }

    /**
     * Runs at the end of the grow animation and reads the flags at that time, so setters called
     * after show() but before the animation ends still apply.
     */
    private Runnable getOnTooltipFullyShownRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                if (tooltipAnimator != null) {
                    tooltipAnimator.setTarget(layout.getAnimatorView());
                    tooltipAnimator.start();
                    // Clearing the field ensures the animator is started only once.
                    tooltipAnimator = null;
                }
                if (shouldBlockOutsideTouchInput) {
                    layout.setClickable(true);
                }
                if (shouldDismissWithOutsideTouch) {
                    layout.setOnTouchListener(getDismissOnTouchListener());
                }
                if (shouldDismissWithBackButton) {
                    // The layout must be focusable and focused for its key listener to receive the
                    // back key.
                    layout.setFocusableInTouchMode(true);
                    layout.requestFocus();
                    layout.setOnKeyListener(getOnKeyListener());
                }
            }
        };
    }
}
