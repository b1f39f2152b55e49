/*
 * Wraps a layout whose only bound view is its own root, a CardPostConstraintLayout, so bind
 * performs no child lookups and can never report a missing id. The inflate overloads create the
 * root and pass it to bind, which casts it once and stores it in both fields.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.newgrid.CardPostConstraintLayout;

public final class ItemGalleryCardPostBinding implements ViewBinding {
  @NonNull
  private final CardPostConstraintLayout rootView;

  /**
   * Same object as rootView; both references come from the single cast of the root in bind.
   */
  @NonNull
  public final CardPostConstraintLayout rootGalleryCardPostLayout;

  private ItemGalleryCardPostBinding(@NonNull CardPostConstraintLayout rootView,
      @NonNull CardPostConstraintLayout rootGalleryCardPostLayout) {
    this.rootView = rootView;
    this.rootGalleryCardPostLayout = rootGalleryCardPostLayout;
  }

  @Override
  @NonNull
  public CardPostConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryCardPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout attributes and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryCardPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_card_post, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryCardPostBinding bind(@NonNull View rootView) {
    // Null is rejected by name here; a non-null root of any other type fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardPostConstraintLayout rootGalleryCardPostLayout = (CardPostConstraintLayout) rootView;

    return new ItemGalleryCardPostBinding((CardPostConstraintLayout) rootView,
        rootGalleryCardPostLayout);
  }
}
