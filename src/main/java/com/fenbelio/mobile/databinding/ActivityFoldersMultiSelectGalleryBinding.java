/*
 * Wraps a layout whose root is a MultiSelectFavoriteGalleryView and exposes it as both getRoot and
 * multiSelectView. inflate inflates the layout unattached, optionally adds it to a parent, and
 * hands the root to bind, which casts it without any child lookup.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery.MultiSelectFavoriteGalleryView;

public final class ActivityFoldersMultiSelectGalleryBinding implements ViewBinding {
  @NonNull
  private final MultiSelectFavoriteGalleryView root;

  @NonNull
  public final MultiSelectFavoriteGalleryView multiSelectView;

  @NonNull
  public static ActivityFoldersMultiSelectGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoldersMultiSelectGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_folders_multi_select_gallery, parent, false);
    // Requires a non-null parent when true. Inflating with false makes the inflater return the
    // layout root, which bind needs, instead of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MultiSelectFavoriteGalleryView getRoot() {
    return root;
  }

  private ActivityFoldersMultiSelectGalleryBinding(
      @NonNull MultiSelectFavoriteGalleryView root,
      @NonNull MultiSelectFavoriteGalleryView multiSelectView) {
    this.root = root;
    this.multiSelectView = multiSelectView;
  }

  @NonNull
  public static ActivityFoldersMultiSelectGalleryBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException. One object backs both fields.
    MultiSelectFavoriteGalleryView multiSelectFavoriteGalleryView = (MultiSelectFavoriteGalleryView) rootView;

    return new ActivityFoldersMultiSelectGalleryBinding((MultiSelectFavoriteGalleryView) rootView, multiSelectFavoriteGalleryView);
  }
}
