/*
 * Holds typed references to the item_feed_recommended_list layout: its root FrameLayout and the
 * RecyclerView inside it. Both inflate overloads end in the three-argument form, which inflates
 * the layout and passes the root to bind. bind either returns an instance with every field set or
 * throws, so a half-filled binding never escapes.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemFeedRecommendedListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private ItemFeedRecommendedListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedRecommendedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedRecommendedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it. Attaching separately means the call
    // returns the inflated root rather than the parent. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_feed_recommended_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedRecommendedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when no descendant of rootView carries this id, and that
      // null sends control to the throw below.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerview == null) {
        id = R.id.recyclerview;
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type throws ClassCastException here.
      return new ItemFeedRecommendedListBinding((FrameLayout) rootView, recyclerview);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing recyclerview
    // produces a message ending in its qualified id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
