/*
 * Binds the item_tag_grid_post layout, whose root is a GridPostConstraintLayout exposed both
 * through getRoot() and as rootGridPostLayout. inflate builds the tree and bind checks and casts
 * the root. No children are looked up, so the only failures are a null or wrongly typed root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.newgrid.GridPostConstraintLayout;

public final class ItemTagGridPostBinding implements ViewBinding {
  @NonNull
  private final GridPostConstraintLayout rootView;

  @NonNull
  public final GridPostConstraintLayout rootGridPostLayout;

  private ItemTagGridPostBinding(@NonNull GridPostConstraintLayout rootView,
      @NonNull GridPostConstraintLayout rootGridPostLayout) {
    this.rootView = rootView;
    this.rootGridPostLayout = rootGridPostLayout;
  }

  @Override
  @NonNull
  public GridPostConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagGridPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagGridPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_grid_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGridPostBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with message rootView despite @NonNull, before any cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast root is also stored as rootGridPostLayout, so both fields point at one view.
    GridPostConstraintLayout rootGridPostLayout = (GridPostConstraintLayout) rootView;

    return new ItemTagGridPostBinding((GridPostConstraintLayout) rootView, rootGridPostLayout);
  }
}
