/*
 * Binds the item_tag_grid_sort layout: a root frame holding one required AppCompatTextView with id
 * sort_text_view. bind looks that child up and constructs the instance only if it exists,
 * otherwise it throws a NullPointerException naming the id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemTagGridSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView sortTextView;

  private ItemTagGridSortBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView sortTextView) {
    this.rootView = rootView;
    this.sortTextView = sortTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagGridSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagGridSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_grid_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGridSortBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.sort_text_view;
      // With one lookup, any failure here means sort_text_view is absent, so the message always
      // names it.
      AppCompatTextView sortTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortTextView == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException only once the text view was found.
      return new ItemTagGridSortBinding((FrameLayout) rootView, sortTextView);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
