/*
 * Binds the item_image_picker layout, a SquareOrWiderFrameLayout with an image, a data text view
 * and a selected-index text view, into one typed holder. bind searches for image, image_data and
 * selectedImageIndexTv in that order and throws on the first absent one. The root needs no lookup
 * and is stored both as rootView and as the public root field. The inflate overloads just create
 * the view and defer to bind.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.SquareOrWiderFrameLayout;

public final class ItemImagePickerBinding implements ViewBinding {
  @NonNull
  private final SquareOrWiderFrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView imageData;

  @NonNull
  public final SquareOrWiderFrameLayout root;

  @NonNull
  public final TextView selectedImageIndexTv;

  private ItemImagePickerBinding(@NonNull SquareOrWiderFrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView imageData,
      @NonNull SquareOrWiderFrameLayout root, @NonNull TextView selectedImageIndexTv) {
    this.rootView = rootView;
    this.image = image;
    this.imageData = imageData;
    this.root = root;
    this.selectedImageIndexTv = selectedImageIndexTv;
  }

  @Override
  @NonNull
  public SquareOrWiderFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied without attaching. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the message: each lookup sets id first, so after a break id holds
      // the first missing view's id.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_data;
      AppCompatTextView imageData = ViewBindings.findChildViewById(rootView, id);
      if (imageData == null) {
        break missingId;
      }

      // This cast happens between lookups, so a root of the wrong type throws ClassCastException
      // before selectedImageIndexTv is checked, even if that view is also missing.
      SquareOrWiderFrameLayout root = (SquareOrWiderFrameLayout) rootView;

      // For example, if image and image_data are found but selectedImageIndexTv is absent, id
      // stays equal to R.id.selectedImageIndexTv. The thrown message then ends with that id's
      // resource name.
      id = R.id.selectedImageIndexTv;
      TextView selectedImageIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageIndexTv == null) {
        break missingId;
      }

      return new ItemImagePickerBinding((SquareOrWiderFrameLayout) rootView, image, imageData, root,
          selectedImageIndexTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
