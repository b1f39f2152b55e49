/*
 * Binds the snackbar loading placeholder, a layout consisting solely of a
 * GridLoadingSnackPlaceholderView root with no child fields, reached through getRoot().
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.newgrid.GridLoadingSnackPlaceholderView;

public final class ItemSnackbarPlaceholderBinding implements ViewBinding {
  @NonNull
  private final GridLoadingSnackPlaceholderView rootView;

  private ItemSnackbarPlaceholderBinding(@NonNull GridLoadingSnackPlaceholderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLoadingSnackPlaceholderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackbarPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackbarPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the placeholder itself rather than the parent; a true attach flag
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_snackbar_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackbarPlaceholderBinding bind(@NonNull View rootView) {
    // With no children to find, the only failures are a null view here or a root of another type
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSnackbarPlaceholderBinding((GridLoadingSnackPlaceholderView) rootView);
  }
}
