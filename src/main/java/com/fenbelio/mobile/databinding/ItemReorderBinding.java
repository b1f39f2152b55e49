/*
 * Binds one item_reorder row: a FrameLayout root with a description TextView and its LinearLayout
 * container, a drag handle, the main image, and a ColoredShadowImageView video indicator.
 * Inflation goes through bind, which finds all five children by ID in field order. It throws a
 * NullPointerException naming the first one it cannot find, so a returned binding holds only
 * non-null views.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ColoredShadowImageView;

public final class ItemReorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final AppCompatImageView dragHandle;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ColoredShadowImageView videoIndicator;

  private ItemReorderBinding(@NonNull FrameLayout rootView, @NonNull TextView description,
      @NonNull LinearLayout descriptionContainer, @NonNull AppCompatImageView dragHandle,
      @NonNull AppCompatImageView image, @NonNull ColoredShadowImageView videoIndicator) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.dragHandle = dragHandle;
    this.image = image;
    this.videoIndicator = videoIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is a separate step, so bind gets the row
    // root rather than parent.
    View root = inflater.inflate(R.layout.item_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReorderBinding bind(@NonNull View rootView) {
    // id follows each lookup in turn: description, description_container, drag_handle, image,
    // video_indicator. If the description and its container are found but the handle is missing,
    // the block exits with id equal to drag_handle.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      AppCompatImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // The drag handle and the main image are both AppCompatImageView, so only their IDs tell
      // them apart.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.video_indicator;
      ColoredShadowImageView videoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoIndicator == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views; the root cast requires a
      // FrameLayout.
      return new ItemReorderBinding((FrameLayout) rootView, description, descriptionContainer,
          dragHandle, image, videoIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
