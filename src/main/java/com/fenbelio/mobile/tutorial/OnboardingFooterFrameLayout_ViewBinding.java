/*
 * Fills the footer's four view fields by id and routes touches on the footer itself to its onTouch
 * method. unbind reverses both by nulling the fields and removing the touch listener. Each lookup
 * requires a view with that id and type to exist in the source.
 */
package com.fenbelio.mobile.tutorial;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class OnboardingFooterFrameLayout_ViewBinding<T extends OnboardingFooterFrameLayout> implements Unbinder {
  protected T target;

  public OnboardingFooterFrameLayout_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The description strings name the target field in the error raised when a view is missing.
    target.mSwipeText = finder.findRequiredViewAsType(source, R.id.text_swipe, "field 'mSwipeText'", TextView.class);
    target.mSwipeIcon = finder.findRequiredViewAsType(source, R.id.img_swipe, "field 'mSwipeIcon'", ImageView.class);
    target.mLikeText = finder.findRequiredViewAsType(source, R.id.text_like, "field 'mLikeText'", TextView.class);
    target.mButtonFrameLayout = finder.findRequiredViewAsType(source, R.id.frame_like_button, "field 'mButtonFrameLayout'", FrameLayout.class);
    // Attaches the listener to the footer itself, not to a child, so touches anywhere on it reach
    // the ViewPager forwarding.
    target.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view,
          MotionEvent event) {
        return target.onTouch(view, event);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeText = null;
    target.mSwipeIcon = null;
    target.mLikeText = null;
    // Nulled fields make the footer's startTransition return early until it binds again.
    target.mButtonFrameLayout = null;

    target.setOnTouchListener(null);

    this.target = null;
  }
}
