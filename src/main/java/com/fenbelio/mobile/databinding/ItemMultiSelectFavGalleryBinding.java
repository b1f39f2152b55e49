/*
 * Holds the root of the item_multi_select_fav_gallery layout, which is itself a
 * MultiSelectFavGridItemView, and exposes no child views. inflate builds the view and optionally
 * attaches it, then bind wraps it.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery.MultiSelectFavGridItemView;

public final class ItemMultiSelectFavGalleryBinding implements ViewBinding {
  @NonNull
  private final MultiSelectFavGridItemView rootView;

  private ItemMultiSelectFavGalleryBinding(@NonNull MultiSelectFavGridItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MultiSelectFavGridItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiSelectFavGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiSelectFavGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multi_select_fav_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiSelectFavGalleryBinding bind(@NonNull View rootView) {
    // Casting null would not throw, and bind looks up no ids, so without this check a null root
    // would reach the field. A null root is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a MultiSelectFavGridItemView.
    return new ItemMultiSelectFavGalleryBinding((MultiSelectFavGridItemView) rootView);
  }
}
