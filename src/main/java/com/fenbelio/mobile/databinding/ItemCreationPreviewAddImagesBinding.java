/*
 * Binds the add-images preview item, a layout made of only a TextView, with no fields besides the
 * root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemCreationPreviewAddImagesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCreationPreviewAddImagesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationPreviewAddImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreationPreviewAddImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the view is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_creation_preview_add_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationPreviewAddImagesBinding bind(@NonNull View rootView) {
    // bind does no ID lookups, so it can fail only on a null root or on a root that is not a
    // TextView at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCreationPreviewAddImagesBinding((TextView) rootView);
  }
}
