package com.fenbelio.mobile.gallery.feed.feeddetail;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.ui.view.LockableAppBarLayout;
import com.fenbelio.mobile.engine.analytics.ImpressionTracker;
import com.fenbelio.mobile.gallery.comments.CommentActionListener;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2View;
import com.fenbelio.mobile.util.UnitUtils;

import java.util.HashMap;

/**
 * Feed Detail view for a post.
 * This is basically an extended {@link GalleryDetail2View} (aka gallery detail) with drag to dismiss functionality added.
 */
public class UserFeedPostDetailView extends GalleryDetail2View implements CommentActionListener.CommentActionHost {

    /** The {@link LockableAppBarLayout} for the entire page. */
    private LockableAppBarLayout appBarLayout;

    private boolean isUserDraggingUp;
    private boolean isUserDraggingDown;
    private int dismissTranslationThreshold;
    private int maxDismissTranslation;
    /**
     * 100 px of scroll moves the view 60 px.
     */
    private static final float DRAG_TO_DISMISS_PIXEL_TOUCH_SCALE = 0.6f;
    private float maxScaleReduction;
    private int feedGutterSize;

    public UserFeedPostDetailView(Context context) {
        super(context);
    }

    public UserFeedPostDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserFeedPostDetailView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UserFeedPostDetailView(Context context, @Nullable AttributeSet attrs, @NonNull GalleryItem galleryItem, ImpressionTracker tracker){
        super(context, attrs, galleryItem, tracker, -1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout = (LockableAppBarLayout) findViewById(R.id.appbar);

            // Swipe to refresh is disabled for the feed detail
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
            refreshLayout.setEnabled(false);

            // Add the scrolling dismiss behavior
            FeedDetailScrollingDismissBehavior scrollingDismissBehavior = new FeedDetailScrollingDismissBehavior(getContext(), null, this);
            ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
            if (params instanceof CoordinatorLayout.f_2) {
                CoordinatorLayout.f_2 coordParams = (CoordinatorLayout.f_2) params;
                coordParams.q(scrollingDismissBehavior);
            }
            // Releasing past 48 dp, half the 96 dp maximum, dismisses.
            maxDismissTranslation = (int) UnitUtils.dpToPx(96f);
            dismissTranslationThreshold = (int) UnitUtils.dpToPx(48f);

            feedGutterSize = getResources().getDimensionPixelSize(R.dimen.feed_gutter_size);
        }
    }

    @Override
    protected CommentActionListener.CommentActionHost getCommentActionHost() {
        return this;
    }

    /**
     * Forces a check for the active video shortly after the {@link UserFeedPostDetailView} is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs 500 ms after attach on the attaching thread's Handler.
        new Handler().postDelayed(() -> {
            activeVideoController.forceCheckForActiveVideo();
            onPageSelected(true, new HashMap<String, Object>(), false, 0);
        }, 500);
    }

    @Override
    public boolean isOnScreen() {
        // The {@link UserFeedPostDetailView} is always treated as on screen.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = getWidth();
        setPivotX(width / 2);
        // Makes the fully dragged view narrower by the gutter. Example: width 1080, gutter 32
        // gives about 0.0296, so the scale bottoms out near 0.970.
        maxScaleReduction = 1 - ((float) (width - feedGutterSize) / width);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Continues an active "drag to dismiss", consuming the vertical scroll.
     *
     * @param target - the view that received the scroll
     * @param dx - the amount of nestedScroll in dx
     * @param dy - the amount of nestedScroll in dy
     * @param consumed - the amount that was consumed
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While a drag is active, scroll back toward the resting position moves the view and is
        // consumed entirely, so the content does not scroll until the gesture stops.
        if ((dy > 0 && isUserDraggingDown) || (dy < 0 && isUserDraggingUp)) {
            float nextTranslationValue = getTranslationY() + (-dy * DRAG_TO_DISMISS_PIXEL_TOUCH_SCALE);
            setDismissTranslationAndScale(clampTranslationYValue((int) nextTranslationValue));
            consumed[1] = dy;
        }
    }

    /**
     * Starts or continues "drag to dismiss" with the unconsumed vertical scroll.
     *
     * @param target - the view that received the scroll
     * @param dxConsumed - how much nestedScroll in dx has been consumed
     * @param dyConsumed - how much nestedScroll in dy has been consumed
     * @param dxUnconsumed - how much nestedScroll in dx has not been consumed
     * @param dyUnconsumed - how much nestedScroll in dy has not been consumed
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed == 0) {
            return;
        }
        // Direction is fixed by the first unconsumed scroll: positive dy (content at its end)
        // drags up with negative translation, negative dy drags down.
        if (!isUserDraggingUp && !isUserDraggingDown) {
            // Lock the app bar at its current offset as soon as the drag starts
            appBarLayout.lockAtCurrentVerticalOffset(true);
            if (dyUnconsumed > 0) {
                isUserDraggingUp = true;
            } else {
                isUserDraggingDown = true;
            }
        }
        float nextTranslationValue = getTranslationY() + (-dyUnconsumed * DRAG_TO_DISMISS_PIXEL_TOUCH_SCALE);
        setDismissTranslationAndScale(clampTranslationYValue((int) nextTranslationValue));
    }

    @Override
    public void onStopNestedScroll(View child) {
        appBarLayout.lockAtCurrentVerticalOffset(false);
        isUserDraggingUp = false;
        isUserDraggingDown = false;
        // The absolute value lets a drag in either direction dismiss; the context must be an
        // Activity.
        if (Math.abs(getTranslationY()) > dismissTranslationThreshold) {
            ((Activity)getContext()).onBackPressed();
        } else {
            animate()
                    .translationY(0)
                    .scaleX(1f)
                    .setDuration(ResourceConstants.getAnimDurationShort());
        }
    }

    protected void setDismissTranslationAndScale(float translationY) {
        setTranslationY(translationY);
        // Scale falls linearly with distance. Example: at half the maximum translation, half of
        // maxScaleReduction is removed.
        setScaleX(1 - (Math.abs(translationY) / maxDismissTranslation * maxScaleReduction));
    }

    /**
     * Clamps the translation y of the view node when the user is dragging up or down to dismiss.
     *
     * @param calculatedTranslation - the raw calculated translation for the view node
     *
     * @return the constrained translation value
     */
    private int clampTranslationYValue(int calculatedTranslation) {
        // With no drag direction, or both set, the value passes through unclamped.
        if (!(isUserDraggingDown ^ isUserDraggingUp)) {
            return calculatedTranslation;
        }

        int absTranslation = Math.abs(calculatedTranslation);

        // Caps the distance at maxDismissTranslation, keeping the sign of the drag direction.
        if (absTranslation > maxDismissTranslation) {
            return isUserDraggingDown ? maxDismissTranslation : -maxDismissTranslation;
        } else if ((isUserDraggingUp && calculatedTranslation > 0) ||
                (isUserDraggingDown && calculatedTranslation < 0)) {
            // A drag never crosses to the other side of the resting position; it stops at 0.
            return 0;
        }
        return calculatedTranslation;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return findViewById(R.id.coordinator);
    }

    @Override
    public void showAllComments(int commentId) {
        onShowAllComments(commentId);
    }

    @Override
    public void toggleCommentSort() {
        onToggleCommentSort();
    }
}
