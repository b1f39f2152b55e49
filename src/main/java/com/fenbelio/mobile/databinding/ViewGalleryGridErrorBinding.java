/*
 * Inflates or wraps the gallery grid error layout and exposes its root FrameLayout, also as the
 * error field, together with the tap-to-retry TextView. The inflate overloads create the root
 * detached, add it to a parent on request and pass it to bind. bind searches for only one child,
 * tap_to_retry.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

public final class ViewGalleryGridErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout error;

  @NonNull
  public final TextView tapToRetry;

  private ViewGalleryGridErrorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout error,
      @NonNull TextView tapToRetry) {
    this.rootView = rootView;
    this.error = error;
    this.tapToRetry = tapToRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryGridErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryGridErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gallery_grid_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryGridErrorBinding bind(@NonNull View rootView) {
    // tap_to_retry is the only child looked up, so it is checked directly without a labelled
    // block.
    TextView tapToRetry = ViewBindings.findChildViewById(rootView, R.id.tap_to_retry);
    if (tapToRetry == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tap_to_retry);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The error view is the root itself, taken from rootView and not searched for among the
    // children.
    FrameLayout error = (FrameLayout) rootView;
    return new ViewGalleryGridErrorBinding((FrameLayout) rootView, error, tapToRetry);
  }
}
