/*
 * Binds the item_feed_search_suggestion layout, exposing its root FrameLayout twice (privately as
 * rootView and publicly as rootFrame) plus one TextView child. inflate creates the view tree and
 * delegates to bind, which casts the root, finds the TextView and throws if it is absent.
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

public final class ItemFeedSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind sets both from one cast of the root.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView textview;

  private ItemFeedSearchSuggestionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrame, @NonNull TextView textview) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.textview = textview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching later keeps the returned view as the layout root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_feed_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedSearchSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if textview is also missing.
      FrameLayout rootFrame = (FrameLayout) rootView;

      TextView textview = ViewBindings.findChildViewById(rootView, R.id.textview);
      if (textview == null) {
        id = R.id.textview;
        break missingId;
      }

      return new ItemFeedSearchSuggestionBinding((FrameLayout) rootView, rootFrame, textview);
    }
    // The thrown message names the missing id by its full resource name, such as the qualified
    // textview entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
