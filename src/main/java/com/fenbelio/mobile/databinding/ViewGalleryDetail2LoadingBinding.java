/*
 * Holds the root view and the progress bar of the loading layout, looked up by id when bound.
 * inflate adds the layout to the given parent and then binds against the parent itself, so the
 * stored root is the parent. bind throws NullPointerException with the resource name when the
 * progress view cannot be found.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ImgurLoadingProgressBar;

import java.util.Objects;

public final class ViewGalleryDetail2LoadingBinding {
  /**
   * After inflate, this is the parent passed in, not the inflated child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImgurLoadingProgressBar progress;

  private ViewGalleryDetail2LoadingBinding(@NonNull View rootView, @NonNull
                                           ImgurLoadingProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout R.layout.view_gallery_detail2_loading for use in the {@code parent} view.
   */
  @NonNull
  public static ViewGalleryDetail2LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the layout is attached to it and the parent is then
    // searched for the views.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null parent to this two-argument overload attaches the inflated views to that
    // parent.
    inflater.inflate(R.layout.view_gallery_detail2_loading, parent);
    return ViewGalleryDetail2LoadingBinding.bind(parent);
  }

  /**
   * Binds the layout R.layout.view_gallery_detail2_loading to the provided view.
   *
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static ViewGalleryDetail2LoadingBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block while id still holds the id that failed,
    // and the exception reports that id.
    missingId: {
      id = R.id.progress;
      ImgurLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new ViewGalleryDetail2LoadingBinding(rootView, progress);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
