/*
 * A footer overlay for an onboarding ViewPager that shows swipe instructions. On the first page
 * change it either turns into a "like" prompt with a circular ripple grown from its left square,
 * or dismisses itself. Child views are inflated lazily whenever the view becomes non-GONE, and
 * unbound and removed when it goes GONE, with mInflated tracking which state it is in. Icepick
 * persists the @State fields. A restore that lands during or after a transition sets
 * needsTransition, so setUpViews replays the transition instantly. Dismissal fades the view out,
 * sets it GONE and posts an OnboardingFooterDismissedEvent on the bus.
 */
package com.fenbelio.mobile.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.ButterKnifeUtils;

import icepick.Icepick;
import icepick.State;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class OnboardingFooterFrameLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Read once per class load. It serves as the duration for the translation and the fades, and
     * as the full ripple length.
     */
    private static int mRippleDuration = ResourceConstants.getAnimDurationMediumShort();

    @BindView(R.id.text_swipe)
    TextView mSwipeText;
    @BindView(R.id.img_swipe)
    ImageView mSwipeIcon;
    @BindView(R.id.text_like)
    TextView mLikeText;
    @BindView(R.id.frame_like_button)
    FrameLayout mButtonFrameLayout;

    /**
     * The left rect is a height-by-height square at the start edge, and the right rect covers the
     * remaining width. Both are recomputed in onLayout.
     */
    private Rect mLeftSquareRect;
    private Rect mRightRect;
    private Paint mWhitePaint;
    private Paint mBluePaint;
    private int mBlueColor;

    /**
     * mMiddleOfSquare is both the x and the y of the square's centre, which is where the ripple is
     * drawn. mMaxCircleRadius is set in startTransition.
     */
    private int mMiddleOfSquare;
    private int mMaxCircleRadius;

    /**
     * Captured in onSaveInstanceState and applied only when restoreVisibility is called.
     */
    @State
    int visibilityToRestore;
    /**
     * Stays -1 until setViewPager records the pager's current item.
     */
    @State
    int curPageIndex;
    @State
    boolean mTransitioning;
    @State
    boolean mTransitioned;
    @State
    boolean mInflated;
    @State
    int voteOverlayVisibility;
    @State
    boolean voteOverlayShown;
    @State
    boolean isTransitionEnabled;

    /**
     * Uptime in milliseconds that the ripple radius is measured from.
     */
    private long mRippleStartTime;
    /**
     * Set only by onRestoreInstanceState and never cleared.
     */
    private boolean isRestored;
    private boolean needsTransition;

    private Unbinder unbinder;

    private WeakReference<ViewPager> pagerRef;

    public OnboardingFooterFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A view inflated as GONE keeps no children until it becomes visible, at which point
        // onVisibilityChanged calls setUpViews.
        if (getVisibility() == View.GONE) {
            mInflated = false;
        } else {
            setUpViews();
        }

        mWhitePaint = new Paint();
        mWhitePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mWhitePaint.setColor(getResources().getColor(R.color.white));

        mBluePaint = new Paint();
        mBluePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mBlueColor = getResources().getColor(R.color.purple);
        mBluePaint.setColor(mBlueColor);

        mLeftSquareRect = new Rect();
        mRightRect = new Rect();

        // These defaults run after setUpViews. Restored values arrive later, in
        // onRestoreInstanceState, and overwrite them.
        mTransitioning = false;
        mTransitioned = false;
        curPageIndex = -1;
        isTransitionEnabled = true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Captures the current visibility so restoreVisibility can reapply it after recreation.
        visibilityToRestore = getVisibility();
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
        isRestored = true;

        // needsTransition is consumed the next time setUpViews runs.
        if (mTransitioning || mTransitioned) {
            // Reset the flags so the transition can be replayed once the views are set up.
            mTransitioning = false;
            mTransitioned = false;
            needsTransition = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // For example, a 360×48 view gets a square from 0 to 48, a middle of 24 and a right rect
        // from 48 to 360.
        mLeftSquareRect.set(0, 0, getHeight(), getHeight());
        mMiddleOfSquare = getHeight() / 2;

        mRightRect.set(getHeight(), 0, getWidth(), getHeight());
    }

    public boolean isTransitioned() {
        return mTransitioned;
    }

    public void restoreVisibility() {
        setVisibility(visibilityToRestore);
    }

    public boolean isRestored() {
        return isRestored;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While transitioning, both rects are painted and the ripple is drawn on top. Before the
        // transition, only the two rects are painted. After it, nothing is painted here, because
        // endTransition has set a blue background.
        if (mTransitioning) {
            canvas.drawRect(mLeftSquareRect, mBluePaint);
            canvas.drawRect(mRightRect, mWhitePaint);
            drawRippleCircle(canvas);
        } else if (!mTransitioned) {
            canvas.drawRect(mRightRect, mWhitePaint);
            canvas.drawRect(mLeftSquareRect, mBluePaint);
        }
    }

    private void drawRippleCircle(final Canvas canvas) {
        // The radius grows linearly with elapsed time. With a 200 ms duration and a 300 px
        // maximum, 100 ms gives 150. Past the maximum, endTransition flips the flags; this frame
        // still draws the circle, and later frames take the transitioned branch.
        float runningTime = (float) (SystemClock.uptimeMillis() - mRippleStartTime);
        int circleRadius = (int) ((runningTime / (float) mRippleDuration) * (float) mMaxCircleRadius);
        if (circleRadius > mMaxCircleRadius) {
            endTransition();
        }

        canvas.drawCircle(mMiddleOfSquare, mMiddleOfSquare, circleRadius, mBluePaint);

        // Asks for another frame so the ripple keeps advancing on every draw.
        invalidate();
    }

    /**
     * setWillNotDraw(false) is needed for a FrameLayout's onDraw to run. Binding fills the view
     * fields that startTransition checks.
     */
    private void setUpViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.onboarding_view_footer_content, this);
        setWillNotDraw(false);
        mInflated = true;
        setClickable(true);

        unbinder = ButterKnife.bind(this);

        if (needsTransition) {
            // Restored mid-transition: jump straight to the end state.
            needsTransition = false;
            startTransition(true);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes on ancestors are ignored unless they are GONE. So a GONE parent tears
        // down the children, but a parent becoming visible does not inflate them.
        if (changedView != this && (visibility != View.GONE)) {
            return;
        }
        if (visibility != View.GONE) {
            if (!mInflated) {
                setUpViews();
            }
        } else {
            // Unbinding nulls the bound view fields, so startTransition returns early until
            // setUpViews binds again.
            ButterKnifeUtils.safeUnbind(unbinder);
            removeAllViews();
            mInflated = false;
        }
    }

    public void startTransition(boolean immediate) {
        // Also returns early when the bound views are null, that is, while the view is not set up.
        if (!mInflated || mTransitioned || mTransitioning || mSwipeIcon == null || mLikeText == null ||
            mButtonFrameLayout == null) {
            // Make sure we don't do this twice.
            return;
        }

        // Measuring to the furthest corner from the square's centre lets the final circle cover
        // the whole view.
        mMaxCircleRadius = getDistanceToFurthestCorner(mMiddleOfSquare, mMiddleOfSquare);

        int topOffset = getResources().getDimensionPixelSize(R.dimen.vote_overlay_footer_height_medium);
        int bottomOffset = getResources().getDimensionPixelSize(R.dimen.vote_overlay_footer_height_default);
        // The view moves down when the medium height is larger than the default, and up when it is
        // smaller.
        int difference = topOffset - bottomOffset;

        // Shift this view vertically by the difference.
        animate().translationY(difference)
                .setDuration(immediate ? 0 : mRippleDuration)
                .setStartDelay(0);

        // Hide the swipe instructions.
        mSwipeIcon.animate()
                .alpha(0f)
                .setDuration(immediate ? 0 : mRippleDuration);
        mSwipeText.animate()
                .alpha(0f)
                .setDuration(immediate ? 0 : mRippleDuration);
        mLikeText.animate()
                .alpha(1f)
                .setDuration(immediate ? 0 : mRippleDuration);
        mButtonFrameLayout.animate()
                .alpha(1f)
                .setDuration(immediate ? 0 : mRippleDuration);
        mButtonFrameLayout.setClickable(true);
        mButtonFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
        // Invalidate the drawing for the ripple.
        mRippleStartTime = SystemClock.uptimeMillis() - (immediate ? mRippleDuration : 0);
        // An immediate call back-dates the start by a full duration and ends straight away, so no
        // ripple is drawn. A normal call leaves drawRippleCircle to end the transition.
        if (immediate) {
            endTransition();
        } else {
            mTransitioning = true;
        }
        invalidate();
    }

    private void endTransition() {
        // Once transitioned, onDraw stops painting, and the blue background fills the whole view
        // instead.
        mTransitioning = false;
        mTransitioned = true;

        // Finish drawing the background when the transition ends.
        setBackgroundColor(mBlueColor);
    }

    /**
     * Records the current item so that only a later selection of a different page triggers
     * onPageSelected's work. The pager is held weakly.
     */
    public void setViewPager(ViewPager viewPager) {
        pagerRef = new WeakReference<>(viewPager);
        viewPager.addOnPageChangeListener(this);

        curPageIndex = viewPager.getCurrentItem();
    }

    public boolean hasShownVoteOverlay() {
        return voteOverlayShown;
    }

    public int getVoteOverlayVisibility() {
        return voteOverlayVisibility;
    }

    public void setVoteOverlayVisibility(int voteOverlayVisibility) {
        this.voteOverlayVisibility = voteOverlayVisibility;
    }

    /**
     * The flag is kept in saved state and sent on the bus event. Going GONE at the end of the fade
     * triggers the teardown in onVisibilityChanged.
     */
    final void dismiss(boolean showVoteOverlay) {
        voteOverlayShown = showVoteOverlay;

        clearAnimation();
        animate().alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });

        BusProvider.getInstance().post(new OnboardingFooterDismissedEvent(showVoteOverlay));
    }

    // Forwards touches on this view to the ViewPager.
    @OnTouch
    boolean onTouch(View v, MotionEvent event) {
        // The event is passed unchanged, with coordinates relative to this view.
        if (hasPagerRef()) {
            pagerRef.get().onTouchEvent(event);
        }

        // Returning false to allow the view to register onClick events.
        return false;
    }

    private boolean hasPagerRef() {
        return pagerRef != null && pagerRef.get() != null;
    }

    /**
     * Each corner distance is truncated to an int, and the largest is returned after sorting. For
     * an origin of (24,24) in a 360×48 view, the top-left corner gives 33 and the right corners
     * give 336, so the result is 336.
     */
    private int getDistanceToFurthestCorner(int originX, int originY) {
        int topLeft = (int) Math.sqrt(Math.pow(originX, 2) + Math.pow(originY, 2));
        int topRight = (int) Math.sqrt(Math.pow(originX - (getWidth()), 2) + Math.pow(originY, 2));
        int bottomLeft = (int) Math.sqrt(Math.pow(originX, 2) + Math.pow(originY - (getHeight()), 2));
        int bottomRight = (int) Math.sqrt(
            Math.pow(originX - (getWidth()), 2) + Math.pow(originY - (getHeight()), 2));

        int[] intArray = new int[]{topLeft, topRight, bottomLeft, bottomRight};
        Arrays.sort(intArray);
        return intArray[3];
    }

    public void setTransitionEnabled(boolean isTransitionEnabled) {
        this.isTransitionEnabled = isTransitionEnabled;
    }

    public boolean isTransitionEnabled() {
        return isTransitionEnabled;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageSelected(int position) {
        // The transition runs only when the view is not shifted to the right, transitions are
        // enabled and the user is logged out; otherwise it dismisses. Once transitioned, a later
        // qualifying page change does nothing, because startTransition returns early.
        if (position != curPageIndex) {
            curPageIndex = position;
            if (getTranslationX() < .0001f && isTransitionEnabled && !ImgurApplication.component().imgurAuth().isLoggedIn()) {
                startTransition(false);
            } else {
                // Setting the flags first stops onDraw from painting the rects and blocks any
                // later startTransition.
                mTransitioned = true;
                mTransitioning = false;
                dismiss(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    /**
     * Posted on the bus by dismiss. It carries whether the vote overlay should be shown.
     */
    public static final class OnboardingFooterDismissedEvent {

        boolean showVotingOverlay;

        public OnboardingFooterDismissedEvent(boolean showVotingOverlay) {
            this.showVotingOverlay = showVotingOverlay;
        }
    }
}
