/*
 * Binds a gallery grid item and its selection icon after their merge layout is inflated into a
 * parent. inflate rejects a null parent, adds the layout's views to it and passes it to bind,
 * which looks up the item container and then the icon; the first one missing ends the lookup with
 * an exception naming its id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.grid.GalleryGridItemView;

/**
 * Binding of view_multi_select_fav_gallery_item, a merge layout inflated into its parent.
 */
public final class ViewMultiSelectFavGalleryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryGridItemView gridItemContainer;

  @NonNull
  public final AppCompatImageView selectionIv;

  private ViewMultiSelectFavGalleryItemBinding(@NonNull View rootView,
      @NonNull GalleryGridItemView gridItemContainer, @NonNull AppCompatImageView selectionIv) {
    this.rootView = rootView;
    this.gridItemContainer = gridItemContainer;
    this.selectionIv = selectionIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiSelectFavGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here with the message parent, before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_multi_select_fav_gallery_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMultiSelectFavGalleryItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The container is looked up before the icon, so if both are missing the exception names
    // grid_item_container.
    missingId: {
      id = R.id.grid_item_container;
      GalleryGridItemView gridItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemContainer == null) {
        break missingId;
      }

      id = R.id.selection_iv;
      AppCompatImageView selectionIv = ViewBindings.findChildViewById(rootView, id);
      if (selectionIv == null) {
        break missingId;
      }

      return new ViewMultiSelectFavGalleryItemBinding(rootView, gridItemContainer, selectionIv);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
