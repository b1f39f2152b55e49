/*
 * Wraps the gallery item summary layout so callers reach the thumbnail, title and author views
 * through fields instead of repeated lookups. inflate adds the layout's views straight into the
 * given parent and then hands that parent to bind, so the parent becomes the binding's root. bind
 * looks up the three required children in a fixed order and either builds the binding or throws,
 * naming the first one it could not find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

public final class GalleryItemSummaryViewBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view was passed to bind; it is not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemThumbnail;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final TextView itemAuthorTv;

  private GalleryItemSummaryViewBinding(@NonNull View rootView, @NonNull ImageView itemThumbnail, @NonNull TextView itemTitleTv, @NonNull TextView itemAuthorTv) {
    this.rootView = rootView;
    this.itemThumbnail = itemThumbnail;
    this.itemTitleTv = itemTitleTv;
    this.itemAuthorTv = itemAuthorTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemSummaryViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent. Its
    // return value is not kept because bind searches parent itself.
    inflater.inflate(R.layout.gallery_item_summary_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GalleryItemSummaryViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. On success
    // the return exits from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.item_thumbnail;
      ImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.item_author_tv;
      TextView itemAuthorTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthorTv == null) {
        break missingId;
      }

      return new GalleryItemSummaryViewBinding(rootView, itemThumbnail, itemTitleTv, itemAuthorTv);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
