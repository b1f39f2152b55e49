/*
 * Wraps the media-picker item layout so callers can reach its image, data label and selection text
 * without repeated lookups. The inflate overloads load the layout and pass the root to bind, which
 * finds each required child by ID and builds an immutable holder; bind can also wrap a view
 * inflated elsewhere. getRoot and rootFrame return the same root object.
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

public final class ItemAssetPickerMediaBinding implements ViewBinding {
  @NonNull
  private final SquareOrWiderFrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView imageData;

  @NonNull
  public final SquareOrWiderFrameLayout rootFrame;

  @NonNull
  public final TextView selectedImageTextView;

  private ItemAssetPickerMediaBinding(@NonNull SquareOrWiderFrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView imageData,
      @NonNull SquareOrWiderFrameLayout rootFrame, @NonNull TextView selectedImageTextView) {
    this.rootView = rootView;
    this.image = image;
    this.imageData = imageData;
    this.rootFrame = rootFrame;
    this.selectedImageTextView = selectedImageTextView;
  }

  @Override
  @NonNull
  public SquareOrWiderFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetPickerMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetPickerMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_asset_picker_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetPickerMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still
    // holding the ID that failed; e.g. if image is found but image_data is not, the exception
    // names image_data.
    missingId: {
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

      // The root itself serves as rootFrame; a root of another type fails this cast with
      // ClassCastException before the selected text view is looked up.
      SquareOrWiderFrameLayout rootFrame = (SquareOrWiderFrameLayout) rootView;

      id = R.id.selected_image_text_view;
      TextView selectedImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageTextView == null) {
        break missingId;
      }

      return new ItemAssetPickerMediaBinding((SquareOrWiderFrameLayout) rootView, image, imageData,
          rootFrame, selectedImageTextView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
