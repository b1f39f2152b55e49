/*
 * Binds the view_smart_ad_holder layout, a FrameLayout root that must contain a FrameLayout with
 * ID smart_ad_container. inflate builds the view detached, adds it to parent when asked, and
 * delegates to bind. bind finds the child view and, if it is absent, fails with that view's
 * resource name.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewSmartAdHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout smartAdContainer;

  private ViewSmartAdHolderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout smartAdContainer) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.smartAdContainer = smartAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartAdHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartAdHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent but does
    // not add it yet.
    View root = inflater.inflate(R.layout.view_smart_ad_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartAdHolderBinding bind(@NonNull View rootView) {
    // rootFrame is the root itself cast to FrameLayout, so rootFrame and getRoot() return the same
    // view.
    FrameLayout rootFrame = (FrameLayout) rootView;

    // Reports the first missing child view by its resource name.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // holding the ID that was being looked up.
    missingId: {
      id = R.id.smart_ad_container;
      FrameLayout smartAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartAdContainer == null) {
        break missingId;
      }

      return new ViewSmartAdHolderBinding((FrameLayout) rootView, rootFrame, smartAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
