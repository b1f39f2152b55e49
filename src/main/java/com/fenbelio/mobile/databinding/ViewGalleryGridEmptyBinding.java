/*
 * Inflates the empty-grid layout into a given parent and holds its image and refresh button.
 * inflate attaches the layout's children to parent and binds parent, so getRoot returns the
 * caller's container. bind looks up the image first, then the button, and throws, naming whichever
 * is missing first.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

public final class ViewGalleryGridEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView giraffeAndWaveImageView;

  @NonNull
  public final Button refreshButton;

  private ViewGalleryGridEmptyBinding(@NonNull View rootView, @NonNull ImageView giraffeAndWaveImageView, @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.giraffeAndWaveImageView = giraffeAndWaveImageView;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryGridEmptyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejecting a null parent here gives a message naming parent, not a failure inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_gallery_grid_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGalleryGridEmptyBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // If both views are missing, only giraffe_and_wave_image_view is reported, because the break
      // happens before refresh_button is tried.
      id = R.id.giraffe_and_wave_image_view;
      ImageView giraffeAndWaveImageView = ViewBindings.findChildViewById(rootView, id);
      if (giraffeAndWaveImageView == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new ViewGalleryGridEmptyBinding(rootView, giraffeAndWaveImageView, refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
