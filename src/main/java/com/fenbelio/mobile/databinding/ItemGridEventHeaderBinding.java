/*
 * Binds a grid event header layout: a FrameLayout root with one AppCompatImageView for the
 * background. Creation goes through inflate into bind, which finds that child by ID or throws.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemGridEventHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundIv;

  private ItemGridEventHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backgroundIv) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, which gives a header view that stands on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_grid_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridEventHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background image is the only required child; if it is absent, id stays background_iv
      // for the exception text.
      id = R.id.background_iv;
      AppCompatImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new ItemGridEventHeaderBinding((FrameLayout) rootView, backgroundIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
