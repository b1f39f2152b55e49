package com.fenbelio.mobile.gallery.feed.tabswipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.gallery.feed.GridAndFeedHostView;
import com.fenbelio.mobile.util.ViewUtils;

/**
 *
 * Defines a custom Behavior for a View. Intended to be used within the {@link GridAndFeedHostView}
 * and its children.
 *
 * This behavior intercepts horizontal swipes towards the other tab of a 2-tab {@link TabLayout}
 * and translates the host's content views alongside the finger.
 *
 * On release or cancel, the host resolves the gesture, being told whether the swipe was
 * flung fast enough towards the other tab.
 *
 * @param <V> The type of the View that uses the custom behavior
 */
public class GridAndFeedTabSwipeBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Per-instance holder for the host view and TabLayout, both set once in init.
     */
    private static class StaticHolder {
        GridAndFeedHostView hostView;
        TabLayout tabLayout;
    }

    private StaticHolder staticHolder;

    private float touchSlopPixels;
    private int minimumFlingVelocity;
    private VelocityTracker velocityTracker;

    private float gestureStartX;
    private float lastX;

    GridAndFeedTabSwipeBehavior(final GridAndFeedHostView hostView, final TabLayout tabLayout) {

        // Both views are needed by every touch path, so a null fails here rather than on the first
        // swipe.
        if (hostView == null || tabLayout == null) {
            throw new RuntimeException(GridAndFeedTabSwipeBehavior.this.getClass().getSimpleName()
                    + ": Requires a valid host view and TabLayout.");
        }

        init(hostView, tabLayout);
    }

    /**
     * Initialize the base for detecting touch events.
     */
    private void init(final GridAndFeedHostView hostView, final TabLayout tabLayout) {

        staticHolder = new StaticHolder();
        staticHolder.hostView = hostView;
        staticHolder.tabLayout = tabLayout;

        // Reads the configuration through the application context, so no activity reference is
        // kept.
        final ViewConfiguration vc = ViewConfiguration.get(ImgurApplication.component().app().getApplicationContext());

        // Stretch the detection for when we actually do want to swipe.
        touchSlopPixels = vc.getScaledTouchSlop() * 4;
        minimumFlingVelocity = vc.getScaledMinimumFlingVelocity();

        // The two-tab rule is checked on pre-draw rather than in the constructor.
        ViewUtils.runOnPreDraw(tabLayout, true, this::processTabLayout);
    }

    private void initVelocityTracker() {
        // Reuses an existing tracker by clearing it instead of obtaining a new one.
        if (velocityTracker != null) {
            velocityTracker.clear();
        } else {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Nulling it makes UP or CANCEL skip resolution until a new tracker is started.
            velocityTracker = null;
        }
    }
    ////////////////////
    // Touch Handling //
    ////////////////////

    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent ev) {
        final int actionMasked = ev.getActionMasked();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // Both positions start at the touch-down point.
                lastX = gestureStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = ev.getX();
                // Positive when the finger moved left: a start of 300 and a current 200 gives 100.
                final int deltaX = (int) (gestureStartX - ev.getX());

                // Only intercept swipes heading towards the other tab.
                boolean gt = staticHolder.tabLayout.getSelectedTabPosition() == 0 ? deltaX >= 0 : deltaX <= 0;
                // On tab 0 only a leftward swipe counts, on tab 1 only a rightward one, and both
                // must pass the slop.
                if (gt && Math.abs(deltaX) >= touchSlopPixels) {
                    initVelocityTracker();
                    // Returning true sends the rest of the gesture to onTouchEvent.
                    return true;
                }
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent ev) {

        final int actionMasked = ev.getActionMasked();

        switch (actionMasked) {
            case MotionEvent.ACTION_MOVE:
                // A MOVE can arrive with no tracker, for example after one was recycled, so one is
                // started here.
                if (velocityTracker == null) initVelocityTracker();
                velocityTracker.addMovement(ev);
                // The delta is negated, so a move from 200 to 190 gives -10.
                staticHolder.hostView.setContentViewsTranslationX(-(int) (lastX - ev.getX()));
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_CANCEL: // intentional fallthrough
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    // 1000 makes the velocity pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float xVelocity = velocityTracker.getXVelocity();

                    boolean isFirstTab = staticHolder.tabLayout.getSelectedTabPosition() == 0;
                    // The first tab needs a leftward (negative) fling and the second a rightward
                    // one, each at least the system minimum.
                    boolean isFlinged = isFirstTab ? (xVelocity < 0 && -xVelocity >= minimumFlingVelocity)
                            : (xVelocity > 0 && xVelocity >= minimumFlingVelocity);

                    // CANCEL resolves the gesture just as UP does.
                    staticHolder.hostView.resolveTabSwipeGesture(isFlinged);
                    recycleVelocityTracker();
                }
                lastX = ev.getX();
                break;
            default:
                lastX = ev.getX();
                break;
        }

        // Always consumes the event once this behavior is handling the gesture.
        return true;
    }

    /**
     * Validate that the {@link TabLayout} has the 2 tabs this functionality expects.
     *
     * @param child The host {@link View}.
     */
    void processTabLayout(final View child) {

        if (staticHolder.tabLayout == null) return;

        // Any tab count other than exactly 2 throws.
        if (staticHolder.tabLayout.getTabCount() != 2) {
            throw new RuntimeException(GridAndFeedTabSwipeBehavior.this.getClass().getSimpleName()
                    + ": Expects 2 tabs in TabLayout");
        }
    }
}
