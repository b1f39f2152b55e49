/*
 * Turns touches on a lightbox view into gestures. A tap calls the click listener or finishes the
 * activity. A vertical drag moves the view with damping, and a fast vertical fling animates the
 * view off screen and then finishes the activity. onTouch shifts each event by the view's
 * translation and keeps a VelocityTracker from ACTION_DOWN to ACTION_UP or ACTION_CANCEL. It
 * passes only single-pointer events to the GestureDetector, then forwards every event to an
 * optional chained listener. The gesture callbacks read mGestureView and mVelocityTracker, which
 * are set only while onTouch is running, so they work only when reached from onTouch.
 */
package com.fenbelio.mobile.lightbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.AnimationUtils;

public class LightboxTouchListener implements View.OnTouchListener, GestureDetector.OnGestureListener,
  GestureDetector.OnDoubleTapListener {

  private static final TimeInterpolator FLING_INTERPOLATOR = new DecelerateInterpolator();
  private final GestureDetector mGestureDetector;
  private final ClickListener mClickListener;
  /**
   * In pixels per second, to match computeCurrentVelocity(1000).
   */
  private int mVerticalFlingVelocityThreshold;
  private int mScaledTouchSlop;
  private float mTouchDownY;
  private VelocityTracker mVelocityTracker;
  private View.OnTouchListener mChainedOnTouchListener;
  private View mGestureView;
  /**
   * Float.MAX_VALUE means no drag anchor yet. It is reset on each ACTION_DOWN and whenever the
   * translation returns to zero.
   */
  private float mTranslationStartY = Float.MAX_VALUE;

  private Activity mActivity;

  LightboxTouchListener(Activity activity, @Nullable ClickListener clickListener) {
    mActivity = activity;
    mClickListener = clickListener;
    mGestureDetector = new GestureDetector(activity, this);
    mVerticalFlingVelocityThreshold = activity.getResources().getDimensionPixelOffset(R.dimen.lightbox_fling_velocity_threshold);
    mScaledTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
  }

  @Override public boolean onDoubleTap(MotionEvent e) {
    return false;
  }

  @Override public boolean onDoubleTapEvent(MotionEvent e) {
    return false;
  }

  @Override public boolean onDown(MotionEvent e) {
    return false;
  }

  @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Velocity is taken from the tracker in pixels per second, not from the detector's arguments.
    mVelocityTracker.computeCurrentVelocity(1000);
    float yVelocity = mVelocityTracker.getYVelocity();
    // If the content can still scroll in the fling's direction, the fling is left to the content.
    if ((yVelocity < 0 && mGestureView.canScrollVertically(1)) ||
        (yVelocity > 0 && mGestureView.canScrollVertically(-1))) {
      return false;
    }
    if (Math.abs(yVelocity) >= mVerticalFlingVelocityThreshold) {
      float translationEnd = Math.signum(yVelocity) * mGestureView.getRootView().getHeight();
      // Duration shrinks as speed grows. Example: a threshold of 1000 and a velocity of 4000 give
      // a quarter of the long duration.
      long duration = (long) (ResourceConstants.getAnimDurationLong() * Math.abs(mVerticalFlingVelocityThreshold / yVelocity));
      // onTouch has already started the snap-back on ACTION_UP; this later animate() call takes
      // over translationY and replaces the listener.
      mGestureView.animate()
        .translationY(translationEnd)
        .setDuration(duration)
        .setInterpolator(FLING_INTERPOLATOR)
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            mActivity.finish();
          }
        });
      return true;
    }
    return false;
  }

  @Override public void onLongPress(MotionEvent e) {

  }

  @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    if (mTranslationStartY == Float.MAX_VALUE) {
      // distanceY is the previous Y minus the current Y, so the anchor is the Y of the previous
      // event.
      mTranslationStartY = e2.getY() + distanceY;
    }
    float delta = e2.getY() - mTranslationStartY;
    int sign = (int) Math.signum(delta);
    // Damps the drag while keeping its sign. Example: a delta of 100 px moves the view by about 40
    // px.
    float ty = (float) (sign * Math.pow(Math.abs(delta), 0.8));
    // While the content can scroll, the translation is clamped at zero; once it reaches zero, the
    // anchor resets and the event is left unconsumed so the content scrolls.
    if (delta < 0 && mGestureView.canScrollVertically(1)) {
      ty = Math.max(0, ty);
      mGestureView.setTranslationY(ty);
      if (ty == 0) {
        mTranslationStartY = Float.MAX_VALUE;
      }
      return ty != 0;
    } else if (delta > 0 && mGestureView.canScrollVertically(-1)) {
      ty = Math.min(0, ty);
      mGestureView.setTranslationY(ty);
      if (ty == 0) {
        mTranslationStartY = Float.MAX_VALUE;
      }
      return ty != 0;
    }
    mGestureView.setTranslationY(ty);
    return true;
  }

  @Override public void onShowPress(MotionEvent e) {

  }

  @SuppressWarnings("RedundantIfStatement")
  @Override public boolean onSingleTapConfirmed(MotionEvent e) {
    // don't let a tap that moved beyond the touch slop be considered confirmed
    if (Math.abs(e.getY() - mTouchDownY) >= mScaledTouchSlop) {
      return false;
    }

    if (mClickListener != null) {
      mClickListener.onImageSingleClick();
    } else {
      mActivity.finish();
    }
    return true;
  }

  @Override public boolean onSingleTapUp(MotionEvent e) {
    return false;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override public boolean onTouch(final View v, MotionEvent event) {
    // Undoes the view's own translation so the coordinates don't shift as the view moves under the
    // finger.
    event.offsetLocation(v.getTranslationX(), v.getTranslationY());
    int actionMasked = event.getActionMasked();
    switch (actionMasked) {
      case MotionEvent.ACTION_DOWN:
        // Each gesture gets a fresh tracker, which is recycled on ACTION_UP or ACTION_CANCEL.
        mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        mTouchDownY = event.getY();
        mTranslationStartY = Float.MAX_VALUE;
        break;
      case MotionEvent.ACTION_MOVE:
        mVelocityTracker.addMovement(event);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        mVelocityTracker.addMovement(event);
        TimeInterpolator defaultInterpolator = AnimationUtils.getDefaultInterpolator();
        int animDurationShort = ResourceConstants.getAnimDurationShort();
        // Release or cancel snaps the view back to 0; a fling replaces this animation.
        v.animate()
          .translationY(0)
          .setInterpolator(defaultInterpolator)
          .setDuration(animDurationShort)
          .setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
              v.setTranslationY(0);
            }
          });
        break;
    }
    boolean consume = false;
    // Events with more than one pointer skip the detector, so a pinch doesn't drag, fling or tap.
    if (event.getPointerCount() == 1) {
      mGestureView = v;
      try {
        consume = mGestureDetector.onTouchEvent(event);
      } finally {
        // The finally block clears the view even if the detector throws.
        mGestureView = null;
      }
    }

    if (mChainedOnTouchListener != null) {
      // The chained listener receives the same offset event, and its return value is ignored.
      mChainedOnTouchListener.onTouch(v, event);
    }
    if ((actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) && mVelocityTracker != null) {
      // Recycled only after the detector has run, because onFling reads the tracker during
      // ACTION_UP.
      mVelocityTracker.recycle();
      mVelocityTracker = null;
    }
    return consume;
  }

  public void setChainedOnTouchListener(View.OnTouchListener onTouchListener) {
    mChainedOnTouchListener = onTouchListener;
  }

  public interface ClickListener {
    void onImageSingleClick();
  }
}
