/*
 * Binds the snackbar grid item, whose layout is a single GridSnackConstraintLayout exposed both as
 * the root and as snackLayoutRoot. No child lookups are made, so bind can fail only on a null view
 * or a root of another type.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.newgrid.GridSnackConstraintLayout;

public final class ItemSnackbarGridBinding implements ViewBinding {
  @NonNull
  private final GridSnackConstraintLayout rootView;

  @NonNull
  public final GridSnackConstraintLayout snackLayoutRoot;

  private ItemSnackbarGridBinding(@NonNull GridSnackConstraintLayout rootView,
      @NonNull GridSnackConstraintLayout snackLayoutRoot) {
    this.rootView = rootView;
    this.snackLayoutRoot = snackLayoutRoot;
  }

  @Override
  @NonNull
  public GridSnackConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackbarGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackbarGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; a true attach flag then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_snackbar_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackbarGridBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named NullPointerException before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold this same view.
    GridSnackConstraintLayout snackLayoutRoot = (GridSnackConstraintLayout) rootView;

    return new ItemSnackbarGridBinding((GridSnackConstraintLayout) rootView, snackLayoutRoot);
  }
}
