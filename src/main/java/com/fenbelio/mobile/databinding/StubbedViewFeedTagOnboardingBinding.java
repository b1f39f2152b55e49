/*
 * Wraps a layout whose root view is itself a TagOnboardingView. inflate creates the layout and
 * passes its root to bind, which checks for null, casts, and stores the same view as both root and
 * tagOnboardingView.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.tags.onboarding.TagOnboardingView;

public final class StubbedViewFeedTagOnboardingBinding implements ViewBinding {
  @NonNull
  private final TagOnboardingView rootView;

  /**
   * Same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final TagOnboardingView tagOnboardingView;

  private StubbedViewFeedTagOnboardingBinding(@NonNull TagOnboardingView rootView,
      @NonNull TagOnboardingView tagOnboardingView) {
    this.rootView = rootView;
    this.tagOnboardingView = tagOnboardingView;
  }

  @Override
  @NonNull
  public TagOnboardingView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubbedViewFeedTagOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewFeedTagOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TagOnboardingView is returned rather than parent. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.stubbed_view_feed_tag_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubbedViewFeedTagOnboardingBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at run time, so it is rejected here with a message naming the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TagOnboardingView.
    TagOnboardingView tagOnboardingView = (TagOnboardingView) rootView;

    return new StubbedViewFeedTagOnboardingBinding((TagOnboardingView) rootView, tagOnboardingView);
  }
}
