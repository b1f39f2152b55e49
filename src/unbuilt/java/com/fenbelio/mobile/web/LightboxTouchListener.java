package com.fenbelio.mobile.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.AnimationUtils;

/**
 * Drives tap-to-close and vertical drag or fling to dismiss for a lightbox view. One instance can
 * serve several views, because mGestureView is set only while the detector runs.
 */
public class LightboxTouchListener implements View.OnTouchListener, GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {
    public interface ClickListener {
        /**
         * Called whenever a single tap is detected.
         */
        void onImageSingleClick();
    }

    private static final TimeInterpolator FLING_INTERPOLATOR = new DecelerateInterpolator();

    private final ClickListener mClickListener;
    private final GestureDetector mGestureDetector;

    private int mVerticalFlingVelocityThreshold;
    private int mScaledTouchSlop;
    private float mTouchDownY;

    private View.OnTouchListener mChainedOnTouchListener;

    private LightboxActivity mActivity;
    private View mGestureView;
    private VelocityTracker mVelocityTracker;

    // Sentinel value just to indicate undefined
    private float mTranslationStartY = Float.MAX_VALUE;

    LightboxTouchListener(LightboxActivity activity, ClickListener clickListener) {
        mActivity = activity;
        mClickListener = clickListener;

        mGestureDetector = new GestureDetector(activity, this);

        Resources res = activity.getResources();
        mVerticalFlingVelocityThreshold = res
            .getDimensionPixelOffset(R.dimen.lightbox_fling_dismiss_y_velocity_threshold);

        mScaledTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * On fling, translate the view away to indicate activity closing.
     *
     * @return true if the event has been consumed.
     */
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
        float velocityY) {
        // Velocity comes from the tracker fed in onTouch, in pixels per second, instead of the
        // velocityY argument. The tracker sees the translation-adjusted coordinates.
        mVelocityTracker.computeCurrentVelocity(1000);

        final float velocityYFloat = mVelocityTracker.getYVelocity();
        // Only fling up or down depending on scrollability of object in that direction
        boolean cannotScrollFurther = (velocityYFloat < 0 && mGestureView.canScrollVertically(1))
            || (velocityYFloat > 0 && mGestureView.canScrollVertically(-1));
        // Despite its name, this is true while the content can still scroll in the fling
        // direction. Then the fling is left to the content: an upward fling (negative velocity)
        // with more below, or a downward fling with more above.
        if (cannotScrollFurther) {
            return false;
        }

        float absVelocityYFloat = Math.abs(velocityYFloat);

        if (absVelocityYFloat >= mVerticalFlingVelocityThreshold) {
            // Moves by the full root height in the fling direction, so the view ends fully off
            // screen.
            final float translationYTo = Math.signum(velocityYFloat) *
                mGestureView
                    .getRootView()
                    .getHeight();
            int animDuration = ResourceConstants.getAnimDurationLong();

            // Faster flings animate faster: at twice the threshold velocity, the duration is half
            // the long duration. Since velocity is at least the threshold here, the duration never
            // exceeds the long duration.
            long duration =
                (long) (animDuration * Math.abs(mVerticalFlingVelocityThreshold / velocityYFloat));

            mGestureView
                .animate()
                .translationY(translationYTo)
                .setDuration(duration)
                .setInterpolator(FLING_INTERPOLATOR)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mActivity.finish();
                    }
                });

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // The vertical drag will take effect within the child views that support scrolling
        // and in cases where scrolling is not supported.
        // The logic of both achieving a scroll to dissmiss on "over scroll upward" and
        // not allowing scrolling views to scroll behind the activity is accomplished here.

        // We keep a vertical drag starting point here instead of in onTouch or onDown in order
        // to make a more natural transition to the over scroll pull up/down to dismiss. This way,
        // if someone has scrolled back up, and decides to pull up/down to dismiss, the transition
        // will be a bit smoother since we loose any of that tracking.
        if (mTranslationStartY == Float.MAX_VALUE) {
            // distanceY is the previous Y minus the current Y, so this anchors at the previous
            // scroll position. The first step then already moves by that step's delta.
            mTranslationStartY = event2.getY() + distanceY;
        }

        float eventTranslationY = event2.getY() - mTranslationStartY;
        // Dampens the drag while keeping its sign: a 100 px pull moves the view about 40 px
        // (100^0.8 ≈ 39.8).
        eventTranslationY =
            (float) (Math.signum(eventTranslationY) * Math.pow(Math.abs(eventTranslationY), 0.8));

        // Only scroll further object can't scroll down more, moving object back up
        // and in case user decides they want to scroll down initially
        if (eventTranslationY < 0 && mGestureView.canScrollVertically(1)) {
            // The translation is negative here, so the clamp always gives 0. The view snaps back,
            // the anchor resets, and returning false leaves the move to the content's own
            // scrolling.
            eventTranslationY = Math.max(0f, eventTranslationY);
            mGestureView.setTranslationY(eventTranslationY);
            if (eventTranslationY == 0f) {
                mTranslationStartY = Float.MAX_VALUE;
            }
            return eventTranslationY != 0f;

            // Only scroll further if object can't scroll up more, moving object back up
            // and in case user decides they want to scroll up initially
        } else if (eventTranslationY > 0 && mGestureView.canScrollVertically(-1)) {
            // Mirror case: the translation is positive, so it always clamps to 0 and scrolling
            // stays with the content.
            eventTranslationY = Math.min(0f, eventTranslationY);
            mGestureView.setTranslationY(eventTranslationY);
            if (eventTranslationY == 0f) {
                mTranslationStartY = Float.MAX_VALUE;
            }
            return eventTranslationY != 0f;
        }

        // Allow object to scroll up and down if user starts at any point in text
        mGestureView.setTranslationY(eventTranslationY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A confirmed tap only counts if the finger moved less than the touch slop vertically
        // since ACTION_DOWN.
        boolean performClick = Math.abs(e.getY() - mTouchDownY) < mScaledTouchSlop;
        if (!performClick) {
            return false;
        }

        // Send OnClickListener along
        if (mClickListener != null) {
            mClickListener.onImageSingleClick();
        } else {
            // Without a click listener, a tap closes the activity.
            mActivity.finish();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // This allows us to gather proper X,Y coordinates while an animation is occurring on the view
        event.offsetLocation(v.getTranslationX(), v.getTranslationY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture gets a fresh tracker and a fresh drag anchor.
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(event);
                mTouchDownY = event.getY();
                mTranslationStartY = Float.MAX_VALUE;
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mVelocityTracker.addMovement(event);
                final TimeInterpolator defaultInterpolator = AnimationUtils.getDefaultInterpolator();
                final int shortAnimDuration = ResourceConstants.getAnimDurationShort();
                // The snap back is started before the detector sees this ACTION_UP. A fling
                // detected on the same event retargets the view's animator off screen and replaces
                // this listener.
                v.animate()
                        .translationY(0f)
                        .setInterpolator(defaultInterpolator)
                        .setDuration(shortAnimDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                v.setTranslationY(0f);
                            }
                        });
                break;
            default:
                break;
        }

        boolean retVal = false;

        // Gesture handling is skipped for multi-pointer events, so pinch zoom never drags or
        // dismisses. The callbacks read mGestureView only during this call.
        if (event.getPointerCount() == 1) {
            mGestureView = v;
            try {
                retVal = mGestureDetector.onTouchEvent(event);
            } finally {
                mGestureView = null;
            }
        }

        // The chained listener sees every event, whatever the detector did. Its return value is
        // ignored.
        if (mChainedOnTouchListener != null) {
            mChainedOnTouchListener.onTouch(v, event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Recycled only after the detector has run, because onFling reads the tracker
                // while handling this same ACTION_UP.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
            default:
                break;
        }

        return retVal;
    }

    public void setChainedOnTouchListener(View.OnTouchListener chainedOnTouchListener) {
        mChainedOnTouchListener = chainedOnTouchListener;
    }
}
