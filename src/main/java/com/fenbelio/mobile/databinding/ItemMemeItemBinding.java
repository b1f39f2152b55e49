/*
 * Binds the item_meme_item layout, a SquareOrWiderFrameLayout holding one AppCompatImageView, into
 * a typed holder. The one-argument inflate delegates with no parent, and the three-argument
 * inflate creates the view tree. Both end in bind, which is also used directly for a view inflated
 * elsewhere.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.SquareOrWiderFrameLayout;

public final class ItemMemeItemBinding implements ViewBinding {
  @NonNull
  private final SquareOrWiderFrameLayout rootView;

  @NonNull
  public final AppCompatImageView memeImageView;

  private ItemMemeItemBinding(@NonNull SquareOrWiderFrameLayout rootView,
      @NonNull AppCompatImageView memeImageView) {
    this.rootView = rootView;
    this.memeImageView = memeImageView;
  }

  @Override
  @NonNull
  public SquareOrWiderFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as from the one-argument overload, the layout's root has no parent to
    // build layout params from, and nothing is attached.
    View root = inflater.inflate(R.layout.item_meme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If memeImageView is not found below rootView, the break leaves id at this value, and the
      // exception names it.
      id = R.id.memeImageView;
      AppCompatImageView memeImageView = ViewBindings.findChildViewById(rootView, id);
      if (memeImageView == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of any other type fails here with
      // ClassCastException.
      return new ItemMemeItemBinding((SquareOrWiderFrameLayout) rootView, memeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
