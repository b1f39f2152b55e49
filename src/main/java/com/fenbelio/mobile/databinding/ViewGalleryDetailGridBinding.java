/*
 * Holds the root and six views of the detail grid layout: the empty, error and loading containers,
 * the two message texts and the recycler view. bind looks up each id in a fixed order and builds
 * the holder only when every lookup succeeds; otherwise it throws NullPointerException naming the
 * first id that failed. inflate attaches the layout to the parent and then binds the parent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;

import java.util.Objects;

public final class ViewGalleryDetailGridBinding {
  /**
   * After inflate, this is the parent passed in, not the inflated child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final RecyclerView recyclerview;

  private ViewGalleryDetailGridBinding(@NonNull View rootView, @NonNull LinearLayout empty,
                                       @NonNull TextView emptyText, @NonNull LinearLayout error, @NonNull TextView errorText,
                                       @NonNull FrameLayout loading, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyText = emptyText;
    this.error = error;
    this.errorText = errorText;
    this.loading = loading;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout R.layout.view_gallery_detail_grid for use in the {@code parent} view.
   */
  @NonNull
  public static ViewGalleryDetailGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because it receives the inflated views and is then searched for
    // the views.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_gallery_detail_grid, parent);
    return ViewGalleryDetailGridBinding.bind(parent);
  }

  /**
   * Binds the layout R.layout.view_gallery_detail_grid to the provided view.
   *
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static ViewGalleryDetailGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, so only one id is ever reported: if both empty_text and
    // error are absent, the message names empty_text.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null views.
      return new ViewGalleryDetailGridBinding(rootView, empty, emptyText, error, errorText,
          loading, recyclerview);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
