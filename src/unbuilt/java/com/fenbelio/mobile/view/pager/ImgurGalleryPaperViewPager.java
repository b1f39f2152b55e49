/*
 * Centered-page scaling pager for the gallery detail screen, running on top of TouchPagerBase's
 * gesture callbacks. A vertical drag moves the centered page's scale between 0.9 and 1. On
 * release, the scale settles into small mode or full mode, either at once or through an animator.
 * In full mode, vertical drags and flings are sent on to the detail fragment's content view, and
 * flings also start verticalScroller from the list's scroll Y. In small mode on the first page,
 * horizontal overscroll is tracked as pull-to-refresh and drives an indicator view found by id in
 * the root view. One animator at a time is stored in the R.id.TAG_ANIMATOR tag, and other paths
 * check it before starting work; the context must be a GalleryInsideActivity.
 */
package com.fenbelio.mobile.view.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ListView;
import android.widget.OverScroller;

import com.fenbelio.mobile.AnimationConstants;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.StyleableResources;
import com.fenbelio.mobile.analytics.AnalyticsTracker;
import com.fenbelio.mobile.util.InterpolatorProvider;
import com.fenbelio.mobile.gallery.inside.GalleryInsideActivity;
import com.fenbelio.mobile.gallery.inside.GalleryInsideFragment;
import com.fenbelio.mobile.gallery.inside.GalleryInsideListFragment;
import com.fenbelio.mobile.gallery.inside.GalleryItemHolder;
import com.fenbelio.mobile.model.GalleryContent;
import com.fenbelio.mobile.model.GalleryItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pager that scales the centered page larger or smaller.
 * Scaling occurs through touch events or animation.
 */
public class ImgurGalleryPaperViewPager extends TouchPagerBase {
    private static final String TAG = ImgurGalleryPaperViewPager.class.getSimpleName();

    /**
     * Adjust these to change pull to refresh overscroll characteristics
     */
    final int pullRefreshThreshold;
    /**
     * Caps the tracked negative x overscroll and serves as the damping denominator in
     * overScrollBy.
     */
    private final int maxOverscrollDistance;
    /**
     * startRefresh applies page transforms during its overscroll animation only when getScrollX()
     * is at most this value.
     */
    private final int fakeOverscrollMaxX;
    /**
     * Zero, so a down event is refused only at or below the bottom edge (getHeight() - y <= 0).
     */
    private final int bottomTouchZone;
    /**
     * Id of the pull-to-refresh indicator, taken from styled attribute index 0 and looked up in
     * the root view on attach.
     */
    private final int indicatorViewId;

    /**
     * Started by onFling, stopped on each new down event, and exposed through getVerticalScroller.
     */
    private final OverScroller verticalScroller;
    /**
     * Live scale that changes during a drag; isPageSmall and isPageLarge read it.
     */
    private float currentPageScale = 0.9F;
    /**
     * Settled scale, set only by enterSmallMode and exitSmallMode. onScroll multiplies the drag
     * position by it, so a drag resumes from the last settled mode.
     */
    private float targetPageScale = 0.9F;
    /**
     * Reused buffer for getLocationOnScreen in onLongPress, to avoid an allocation per child.
     */
    private final int[] locationOnScreen = new int[2];
    PageTransformer pageTransformer;
    private ListView longClickImagesListView;
    /**
     * True only while forwardMotionEvents dispatches to the content view; it blocks re-entrant
     * forwarding and onScroll handling during that dispatch.
     */
    private boolean forwardingEvent;
    private boolean pullToRefreshReady;
    /**
     * Once the scale detector returns false, it gets no more events until the next ACTION_UP or
     * ACTION_CANCEL resets this flag.
     */
    private boolean scaleHandled = true;
    private boolean startedFullyLarge;
    /**
     * Whether the synthetic down event has already been sent to the content view in the current
     * gesture.
     */
    private boolean forwardedDown;
    private boolean lockedBig;
    private ScaleGestureDetector scaleDetector;
    /**
     * Copy of the current gesture's down event, owned here: recycled when the next down arrives
     * and on detach.
     */
    private MotionEvent downEvent;
    private View pullToRefreshIndicator;
    /**
     * Negative when dragged past the first page. It is clamped at -maxOverscrollDistance, and
     * refresh is ready at or below -pullRefreshThreshold.
     */
    int totalTouchOverScrollDeltaX;
    private long pullToRefreshAnimationStopTime;
    /**
     * Y distance of the last forwarded move from the gesture start; onScroll adds it to the scale
     * math when the gesture began fully large.
     */
    private float pendingYOffset;
    /**
     * Y at which the content view is told the gesture began; it is reset when the page reaches
     * full scale mid-drag.
     */
    private float touchStartY;

    /**
     * The total touch overscroll delta on the y axis, fed from overScrollBy.
     */
    private int totalTouchOverScrollDeltaY;

    public ImgurGalleryPaperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();
        pullRefreshThreshold = res.getDimensionPixelOffset(R.dimen
                .gallery_paper_pull_refresh_overscroll_threshold);
        maxOverscrollDistance = res.getDimensionPixelOffset(R.dimen
                .gallery_paper_pull_refresh_overscroll_max_distance);
        fakeOverscrollMaxX = res.getDimensionPixelOffset(R.dimen
                .gallery_paper_pull_refresh_fake_overscroll_animate_cards_max_x);
        bottomTouchZone = 0;

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.ImgurGalleryPaperViewPager);
        indicatorViewId = a.getResourceId(0, 0);
        a.recycle();

        verticalScroller = new OverScroller(context);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // The pager handles the event first. The scale detector then sees only multi-pointer or
        // non-move events, so single-finger drags never feed it.
        boolean result = super.dispatchTouchEvent(ev);

        if (scaleHandled && scaleDetector != null) {
            if (ev.getPointerCount() > 1 || ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
                scaleHandled = scaleDetector.onTouchEvent(ev);
            }
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // if there's no adapter, this will not work.
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the down event refuses the whole gesture.
                if (getHeight() - ev.getY() <= bottomTouchZone) {
                    return false;
                }
                // The previous copy is recycled before a new one is obtained, so only one stored
                // event is alive at a time.
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(ev);
                forwardedDown = false;
                startedFullyLarge = isFullyLarge();
                if (startedFullyLarge) {
                    touchStartY = ev.getY();
                }
                pendingYOffset = 0;
                // A new touch stops any vertical fling still running.
                verticalScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scaleHandled = true;
                // The release is handled only when there is overscroll and no animator is running,
                // so a release during an animation leaves it alone.
                if (totalTouchOverScrollDeltaX != 0 && getTag(R.id.TAG_ANIMATOR) == null) {
                    // A ready pull animates to the threshold and keeps the indicator spinning
                    // while the gallery reloads; otherwise the overscroll springs back to zero.
                    if (pullToRefreshReady) {
                        animateOverscroll(-pullRefreshThreshold, true, true);
                        startPullToRefreshAnimation();
                        // Call reload
                        GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
                        activity.reloadGallery(true);
                    } else {
                        animateOverscroll(0, true, true);
                    }
                }

                // Settles the scale on release: a small page commits small mode. A large page
                // either passes the up event to the content view, when the gesture began fully
                // large and a down was forwarded, or commits full mode. Anything between snaps to
                // the nearer scale.
                if (isPageSmall()) {
                    enterSmallMode();
                } else if (isPageLarge()) {
                    if (startedFullyLarge) {
                        if (forwardedDown) {
                            forwardMotionEvents(downEvent, ev);
                        }
                    } else {
                        exitSmallMode();
                    }
                } else {
                    snapToNearestScale();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        // Trigger an overscroll if necessary
        if (isScrollingHorizontally()) {
            // Overscroll is tracked only when the page is settled small, and only at the left edge
            // or while an overscroll is already under way.
            if (isScaledDown() && (getScrollX() == 0 || totalTouchOverScrollDeltaX != 0)) {
                overScrollBy((int) distanceX, 0,
                        getScrollX(), getScrollY(),
                        Integer.MAX_VALUE, 0,
                        maxOverscrollDistance, 0, true);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
        GalleryInsideFragment fragment = activity.getDetailFragment();
        if (fragment == null) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        // diffX and diffY are the whole gesture from the raw down position, while distanceX and
        // distanceY are this step only; both must be mostly horizontal to count as a page swipe.
        float diffX = e2.getRawX() - e1.getRawX();
        float diffY = e2.getRawY() - e1.getRawY();
        float absDist = Math.abs(distanceX);
        float absDistanceY = Math.abs(distanceY);
        if (Math.abs(diffX) > Math.abs(diffY)) {
            if (absDist > absDistanceY) {
                if (isFullyLarge() || isPageSmall()) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
            }
        }

        if (forwardingEvent) {
            return true;
        }

        // If we're large and the details list can scroll, forward the vertical scroll to it.
        if (isPageLarge()) {
            View content = fragment.getContentView();
            View lv = content == null ? null : (View) content.getTag(R.id.image_details_listview);
            // A positive distanceY means the finger moved up, so the check asks whether the list
            // can still scroll toward its end.
            if (lv != null && (lv.canScrollVertically((int) Math.signum(distanceY)))
                    && forwardMotionEvents(e1, e2)) {
                pendingYOffset = e2.getY() - e1.getY();
                return true;
            }
        }

        // Example with targetPageScale 0.9 and height 1000: a finger moving up 100 gives diffY
        // -100, so curY = 1100 * 0.9 = 990 and the scale is 0.99. A move down 100 gives 810, which
        // clamps to 0.9.
        final float newScale;
        if (isLockedBig()) {
            newScale = 1f;
        } else {
            // When the gesture began fully large, the offset already forwarded to the list is
            // folded in, so scaling resumes where forwarding left off.
            float startY = startedFullyLarge ? pendingYOffset : 0;
            float curY = (startY + (getHeight() - diffY)) * targetPageScale;
            float percent = curY / getHeight();
            newScale = Math.min(1, Math.max(0.9F, percent));
        }

        // touchStartY is reset to the current Y on reaching full size, so later forwarding starts
        // the content's gesture from this point.
        if (currentPageScale != newScale) {
            currentPageScale = newScale;
            setCenteredPageScale(newScale);
            if (isPageLarge()) {
                touchStartY = e2.getY();
                notifyFullScale();
            }
        } else if (isPageLarge() && e2.getY() < touchStartY && forwardMotionEvents(e1, e2)) {
            pendingYOffset = e2.getY() - e1.getY();
        }
        return true;
    }

    private boolean forwardMotionEvents(MotionEvent e1, MotionEvent e2) {
        // Returns false without dispatching when already forwarding or when the page is not large.
        if (forwardingEvent || !isPageLarge()) {
            return false;
        }

        GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
        GalleryInsideFragment fragment = activity.getDetailFragment();
        if (fragment == null) {
            return false;
        }

        View image = fragment.getContentView();
        if (image == null) {
            return false;
        }
        forwardingEvent = true;
        if (!forwardedDown) {
            forwardedDown = true;
            // The first forwarded event of a gesture is a synthetic down at touchStartY, so the
            // content view sees the gesture start where scaling ended.
            MotionEvent ev = MotionEvent.obtain(e1);
            ev.setLocation(ev.getX(), touchStartY);
            image.dispatchTouchEvent(ev); // send down
            ev.recycle();
        }
        image.dispatchTouchEvent(e2);
        forwardingEvent = false;
        return true;
    }

    public float getForwardedMotionEventYOffset() {
        // While forwarding, this is the shift from the real down Y to the synthetic one; downEvent
        // must be non-null in that state.
        return forwardingEvent ? touchStartY - downEvent.getY() : 0;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null) {
            // Falls back to the stored down copy when the framework supplies no start event.
            e1 = downEvent;
        }
        if (e1 == null || e2 == null) {
            return false;
        }

        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();
        // Only a fling that is horizontal both in velocity and in total travel goes to the pager
        // as a page fling.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (Math.abs(diffX) > Math.abs(diffY)) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }

        GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
        GalleryInsideFragment fragment = activity.getDetailFragment();
        if (fragment instanceof GalleryInsideListFragment) {
            // The fling starts from the list's current scroll Y with no bounds in either
            // direction. The gesture's velocity is negated, as the scroll Y falls when the finger
            // moves down.
            verticalScroller.fling(
                    0, ((GalleryInsideListFragment) fragment).getCurrentScrollY(),
                    0, (int) -velocityY,
                    Integer.MIN_VALUE, Integer.MAX_VALUE,
                    Integer.MIN_VALUE, Integer.MAX_VALUE);
        }
        onVerticalFling(e2);
        // The fling's end event is also forwarded, and the result reports whether it reached the
        // content view.
        return forwardMotionEvents(e1, e2);
    }

    @Override
    public void onLongPress(MotionEvent ev) {
        // Only a fully large page with a list set handles long presses. The first visible child
        // whose shown primary or secondary view contains the raw touch point gets its stored
        // listener.
        if (!isFullyLarge() || longClickImagesListView == null) {
            return;
        }

        int count = longClickImagesListView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = longClickImagesListView.getChildAt(i);
            Object tag = child.getTag(R.id.TAG_HOLDER);
            if (!(tag instanceof GalleryItemHolder)) {
                continue;
            }

            GalleryItemHolder itemHolder = (GalleryItemHolder) tag;
            View v;
            if (itemHolder.primaryView.isShown()) {
                v = itemHolder.primaryView;
            } else if (itemHolder.secondaryView.isShown()) {
                v = itemHolder.secondaryView;
            } else {
                continue;
            }

            v.getLocationOnScreen(locationOnScreen);
            int currentX = locationOnScreen[0];
            int currentY = locationOnScreen[1];

            float x = ev.getRawX();
            float y = ev.getRawY();
            // Bounds are half-open: a point on the right or bottom edge lies outside.
            if (x < currentX || x >= currentX + v.getWidth()) {
                continue;
            }
            if (y < currentY || y >= currentY + v.getHeight()) {
                continue;
            }

            // The view must carry a listener in TAG_LONG_CLICK_LISTENER, because the call runs
            // without a null check.
            View.OnLongClickListener listener = (View.OnLongClickListener) v.getTag(R.id.TAG_LONG_CLICK_LISTENER);
            listener.onLongClick(v);
            return;
        }
    }

    public void setLongClickImagesListView(ListView longClickImagesListView) {
        this.longClickImagesListView = longClickImagesListView;
    }

    /**
     * Animate the paper view pager so that it is horizontally overscrolled to the provided x value.
     *
     * @param targetX                x to overscroll to
     * @param applyTransforms        true if page transforms should be applied, false otherwise
     * @param shouldHandlePullToLoad true if we should update the indicator and apply pull to load
     */
    public void animateOverscroll(final int targetX,
                                  final boolean applyTransforms,
                                  final boolean shouldHandlePullToLoad) {
        final int startX = totalTouchOverScrollDeltaX;
        // At or past the threshold, the indicator animation starts at once instead of waiting for
        // the animator to end.
        if (targetX <= -pullRefreshThreshold) {
            startPullToRefreshAnimation();
        }
        ValueAnimator animator = ValueAnimator.ofInt(startX, targetX);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalTouchOverScrollDeltaX = (Integer) animation.getAnimatedValue();
                if (applyTransforms) {
                    applyPageTransforms();
                }
                if (shouldHandlePullToLoad) {
                    updateIndicator(false);
                }
            }
        });
        animator.setDuration(AnimationConstants.getDuration());
        animator.setInterpolator(InterpolatorProvider.getInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end sets the exact target, since the last animated frame may fall short of
                // it.
                totalTouchOverScrollDeltaX = targetX;
                if (applyTransforms) {
                    applyPageTransforms();
                }
                if (shouldHandlePullToLoad) {
                    updateIndicator(false);
                    // In the refresh case, the indicator is left ready
                    if (targetX > -pullRefreshThreshold) {
                        setPullToRefreshIndicatorReady(false);
                    }
                }
                // Clearing the tag lets release handling, snapping and swipes start new work
                // again.
                setTag(R.id.TAG_ANIMATOR, null);
            }
        });
        animator.start();
        // The tag is stored after start and is the only record of a running animator that other
        // methods check.
        setTag(R.id.TAG_ANIMATOR, animator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The indicator can only be found once attached; its animation is stopped so it shows its
        // first frame.
        pullToRefreshIndicator = getRootView().findViewById(indicatorViewId);
        stopPullToRefreshAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling a ValueAnimator also runs its end listener, which clears this tag as well.
        Animator animator = (Animator) getTag(R.id.TAG_ANIMATOR);
        if (animator != null) {
            animator.cancel();
            setTag(R.id.TAG_ANIMATOR, null);
        }

        pullToRefreshIndicator = null;

        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }

        super.onDetachedFromWindow();
    }

    public final boolean isPageSmall() {
        // Uses a 0.00001 tolerance instead of exact float equality; isPageLarge does the same near
        // 1.
        return currentPageScale < 0.90001F;
    }

    public final boolean isPageLarge() {
        return currentPageScale > 0.99999F;
    }

    public final boolean isScaledDown() {
        // True only when both the live and the settled scale are small, that is, not in the middle
        // of a drag.
        return isPageSmall() && targetPageScale < 0.90001F;
    }

    public final boolean isFullyLarge() {
        return isPageLarge() && targetPageScale > 0.99999F;
    }

    /**
     * Returns whether the current gesture began with the page fully large.
     */
    public final boolean hasStartedInteraction() {
        return startedFullyLarge;
    }

    protected final void notifySmallScale() {
        // Unlike notifyFullScale, this casts the context without checking its type.
        GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
        GalleryInsideFragment galleryInsideFragment = activity.getDetailFragment();
        if (galleryInsideFragment instanceof GalleryInsideListFragment) {
            GalleryInsideListFragment fragmentGallery = (GalleryInsideListFragment) galleryInsideFragment;
            fragmentGallery.onPageScaledDown();
        }
        activity.getGalleryController().onPageScaleChanged();
    }

    protected final void notifyFullScale() {
        if (getContext() instanceof GalleryInsideActivity) {
            GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
            GalleryInsideFragment galleryInsideFragment = activity.getDetailFragment();
            if (galleryInsideFragment instanceof GalleryInsideListFragment) {
                GalleryInsideListFragment fragmentGallery = (GalleryInsideListFragment) galleryInsideFragment;
                fragmentGallery.onPageScaledUp();
            }
            activity.getGalleryController().onPageScaleChanged();
        }
    }

    /**
     * Commits small mode: both scales become 0.9, two offscreen pages are kept on each side, and
     * listeners and the activity are updated.
     */
    protected final void enterSmallMode() {
        currentPageScale = 0.9F;
        targetPageScale = 0.9F;

        setOffscreenPageLimit(2);
        notifySmallScale();

        GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
        activity.supportInvalidateOptionsMenu();
        // Posted, so the refresh runs after the current frame, and only if the page has not become
        // fully large by then.
        activity.getToolbar().post(menuRefreshRunnable);
        activity.pauseNotifications(true);
        activity.resumeNotifications(false);
    }

    protected final void exitSmallMode() {
        // Commits full mode: both scales become 1 and one offscreen page is kept on each side.
        currentPageScale = 1f;
        targetPageScale = 1f;

        setOffscreenPageLimit(1);
        notifyFullScale();

        if (getContext() instanceof GalleryInsideActivity) {
            GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
            activity.supportInvalidateOptionsMenu();
            activity.removeSortSpinner();
            activity.pauseNotifications(false);
            activity.resumeNotifications(true);
            activity.trackInvokeDetails();
        }
    }

    private final Runnable menuRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFullyLarge()) {
                GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
                activity.refreshMenu();
            }
        }
    };

    /**
     * The pager is given the transformer with reverse drawing order, and a reference is kept here
     * for applyPageTransforms.
     */
    public void setPaperPageTransformer(PageTransformer transformer) {
        super.setPageTransformer(true, transformer);
        this.pageTransformer = transformer;
    }

    /**
     * Applies {@link #pageTransformer} to every page that is not a decor view.
     */
    public void applyPageTransforms() {
        if (pageTransformer == null) {
            return;
        }

        int scrollX = getScrollX();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();

            if (lp.isDecor) {
                continue;
            }

            // Position is the page's left edge relative to the scroll, in page widths. For
            // example, width 1080, left 1080 and scrollX 540 give 0.5.
            final float transformPos = (float) (child.getLeft() - scrollX) / getWidth();
            pageTransformer.transformPage(child, transformPos);
        }
    }

    public void snapToNearestScale() {
        if (getTag(R.id.TAG_ANIMATOR) == null) {
            // Picks the nearer settled scale: 0.94 is 0.04 from 0.9 and 0.06 from 1, so the page
            // zooms out.
            boolean smallDist = Math.abs(currentPageScale - 0.9F)
                    < Math.abs(currentPageScale - 1f);
            animatePageScale(smallDist);
        }
    }

    /**
     * Animates the paper pager scale
     *
     * @param zoomOutScale true to scale to 0.9f, false to scale to 1f
     * @return true if the animation was started, false otherwise
     */
    public boolean animatePageScale(final boolean zoomOutScale) {
        // Returns false without animating when the page is already settled at the requested scale.
        if ((zoomOutScale && isScaledDown()) || (!zoomOutScale && isFullyLarge())) {
            return false;
        }

        // Any running animator, including an overscroll one, is cancelled first; its end listener
        // then runs.
        ValueAnimator tag = (ValueAnimator) getTag(R.id.TAG_ANIMATOR);
        if (tag != null) {
            tag.cancel();
        }

        float from = currentPageScale;
        final float to = zoomOutScale ? 0.9F : 1;

        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the transformer's center scale changes per frame; currentPageScale is
                // updated by the mode method on end.
                if (pageTransformer != null) {
                    float scale = (Float) animation.getAnimatedValue();
                    setCenteredPageScale(scale);
                }
            }
        });
        animator.setDuration(AnimationConstants.getDuration());
        animator.setInterpolator(InterpolatorProvider.getInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end applies the exact scale and commits the mode, which sets both scale
                // fields.
                setCenteredPageScale(to);
                if (zoomOutScale) {
                    enterSmallMode();
                } else {
                    exitSmallMode();
                }
                setTag(R.id.TAG_ANIMATOR, null);
            }
        });
        animator.start();
        setTag(R.id.TAG_ANIMATOR, animator);
        return true;
    }

    /**
     * Without a transformer this does nothing, and it never changes currentPageScale.
     */
    final void setCenteredPageScale(float scale) {
        if (pageTransformer != null) {
            pageTransformer.setCenterScale(scale);
            applyPageTransforms();
        }
    }

    @Override
    protected void onPreviousPage() {
        super.onPreviousPage();

        JSONObject data = new JSONObject();
        try {
            data.put("direction", "prev");
            // If building the data fails, the error is logged and the event is still tracked with
            // what was put.
            data.put("trigger", "touch");
        } catch (JSONException e) {
            Log.i(TAG, "Error creating " + "galleryNav" + " analytics event", e);
        }
        AnalyticsTracker.getInstance().trackEvent("galleryNav", data);
    }

    @Override
    protected void onNextPage() {
        super.onNextPage();

        JSONObject data = new JSONObject();
        try {
            data.put("direction", "next");
            data.put("trigger", "touch");
        } catch (JSONException e) {
            Log.i(TAG, "Error creating " + "galleryNav" + " analytics event", e);
        }
        AnalyticsTracker.getInstance().trackEvent("galleryNav", data);
    }

    @Override
    protected void handleSwipe(MotionEvent ev) {
        // A large page swipes normally and forwards the event to the content view. With an
        // animator running, the swipe goes only to the pager. A small page instead animates up to
        // full scale.
        if (isPageLarge()) {
            super.handleSwipe(ev);
            if (downEvent != null) {
                forwardMotionEvents(downEvent, ev);
            }
        } else if (getTag(R.id.TAG_ANIMATOR) != null) {
            super.handleSwipe(ev);
        } else {
            animatePageScale(false);
        }
    }

    @Override
    protected boolean canOverScroll() {
        // Overscroll is allowed only on the first page while settled small.
        return isAtFirstPage()
                && isScaledDown();
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int maxOverScrollX, int maxOverScrollY, int rangeX, int rangeY, boolean isTouchEvent) {
        if (isTouchEvent) {
            // Damp the tracked x overscroll as it approaches the maximum distance
            this.totalTouchOverScrollDeltaX += deltaX * (1 - Math.abs((float) this.totalTouchOverScrollDeltaX / (float) maxOverscrollDistance));
            // The y total is not damped or clamped.
            this.totalTouchOverScrollDeltaY += deltaY;
            if (this.totalTouchOverScrollDeltaX < -this.maxOverscrollDistance) {
                this.totalTouchOverScrollDeltaX = -this.maxOverscrollDistance;
            }
        } else {
            // Not a touch event, so reset the counters
            this.totalTouchOverScrollDeltaX = 0;
            this.totalTouchOverScrollDeltaY = 0;
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, maxOverScrollX, maxOverScrollY, rangeX, rangeY, isTouchEvent);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Each overscroll step re-applies transforms and updates the indicator, including its
        // ready state.
        applyPageTransforms();
        updateIndicator(true);
    }

    public void startRefresh() {
        // Transforms are applied during the refresh animation only when the pager has scrolled no
        // further than fakeOverscrollMaxX.
        boolean smoothRefresh = getScrollX() <= fakeOverscrollMaxX;
        animateOverscroll(-pullRefreshThreshold, smoothRefresh, true);
        startPullToRefreshAnimation();
    }

    final void setPullToRefreshIndicatorReady(boolean ready) {
        // With no indicator, the ready flag is left unchanged.
        if (pullToRefreshIndicator == null) {
            return;
        }

        if (!ready) {
            stopPullToRefreshAnimation();
        }
        pullToRefreshReady = ready;
        float alpha = ready ? 1f : 0.7F;
        pullToRefreshIndicator.setAlpha(alpha);
    }

    private void startPullToRefreshAnimation() {
        if (pullToRefreshIndicator == null) {
            return;
        }

        // The indicator's background must be an AnimationDrawable.
        AnimationDrawable ad = (AnimationDrawable) pullToRefreshIndicator.getBackground();
        if (!ad.isRunning()) {
            ad.start();
            // The stop time, 2000 ms from now on the uptime clock, is set only when the animation
            // starts, not when it is already running.
            pullToRefreshAnimationStopTime = SystemClock.uptimeMillis() + 2000L;
        }
        pullToRefreshIndicator.setAlpha(1f);
    }

    public void stopPullToRefreshAnimation() {
        if (pullToRefreshIndicator == null) {
            return;
        }

        AnimationDrawable ad = (AnimationDrawable) pullToRefreshIndicator.getBackground();
        ad.stop();
        // Rewinds to the first frame so the stopped indicator shows its initial state.
        ad.selectDrawable(0);
        pullToRefreshAnimationStopTime = 0;
    }

    private void updateIndicator(boolean shouldHandlePullToLoad) {
        if (pullToRefreshIndicator != null) {
            // Slides the indicator in as the pull grows. With threshold 100, a delta of -40 gives
            // -60, and any delta at or past -100 gives 0.
            float offset = Math.min(0, -pullRefreshThreshold - totalTouchOverScrollDeltaX);
            pullToRefreshIndicator.setTranslationX(offset);
            if (shouldHandlePullToLoad) {
                boolean ready = totalTouchOverScrollDeltaX <= -pullRefreshThreshold;
                setPullToRefreshIndicatorReady(ready);
            }
        }
    }

    public long getPullToRefreshAnimationStopTime() {
        return pullToRefreshAnimationStopTime;
    }

    public int getTotalTouchOverScrollDeltaX() {
        return totalTouchOverScrollDeltaX;
    }

    public int getTotalTouchOverScrollDeltaY() {
        return totalTouchOverScrollDeltaY;
    }

    public boolean isLockedBig() {
        return lockedBig;
    }

    public void setLockedBig(boolean lockedBig) {
        this.lockedBig = lockedBig;
    }

    public void setScaleDetector(ScaleGestureDetector scaleDetector) {
        this.scaleDetector = scaleDetector;
    }

    public OverScroller getVerticalScroller() {
        return verticalScroller;
    }

    @Override
    protected int getMaxVelocityFlingPages() {
        // A fully large page flings at most one page at a time.
        return isFullyLarge() ? 1 : super.getMaxVelocityFlingPages();
    }

    @Override
    protected void onItemScrolled(int from, int to) {
        // During a scroll, the controller's current item follows the target page; selection also
        // notifies the activity.
        super.onItemScrolled(from, to);
        GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
        GalleryContent item = activity.getItemAt(to);
        if (item instanceof GalleryItem) {
            activity.getGalleryController().setCurrentItem((GalleryItem) item);
        }
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        GalleryInsideActivity activity = (GalleryInsideActivity) getContext();
        GalleryContent item = activity.getItemAt(position);
        if (item instanceof GalleryItem) {
            activity.getGalleryController().setCurrentItem((GalleryItem) item);
            activity.onGalleryItemSelected((GalleryItem) item);
        }
    }
}
