/*
 * Binds the item_memegen_camera_roll layout, a SquareConstraintLayout containing an image view and
 * a label, into a holder with typed fields. Views are looked up in a fixed order, image then
 * label. The first one missing ends binding with a NullPointerException naming its id. Callers
 * either inflate through this class or pass an existing root to bind.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.constraintlayout.SquareConstraintLayout;

public final class ItemMemegenCameraRollBinding implements ViewBinding {
  @NonNull
  private final SquareConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView labelTextView;

  private ItemMemegenCameraRollBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemegenCameraRollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemegenCameraRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since the true branch calls
    // parent.addView.
    View root = inflater.inflate(R.layout.item_memegen_camera_roll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemegenCameraRollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is the R.id field of the image view in the layout.
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Overwriting id before each lookup lets the shared error path report the right view. For
      // example, with the image present but the label absent, id equals R.id.label_text_view at
      // the break.
      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      return new ItemMemegenCameraRollBinding((SquareConstraintLayout) rootView, imageView,
          labelTextView);
    }
    // getResourceName turns the int id into its full name, in package:type/entry form, for the
    // message. For an id the resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
