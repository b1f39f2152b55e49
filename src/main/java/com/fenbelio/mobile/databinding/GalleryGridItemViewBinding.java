/*
 * Binds the gallery grid item's views, which inflate places directly into a caller's parent, so
 * the parent itself becomes the binding's root. bind then finds eleven required children (image,
 * processing and error overlays, icons, overlay text, viewed label, title, upvote count, unlisted
 * label and author) in a fixed order and throws naming the first absent one, so no instance exists
 * with a missing view.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ColoredShadowImageView;
import com.fenbelio.mobile.common.ui.view.grid.GalleryGridItemImageView;

public final class GalleryGridItemViewBinding implements ViewBinding {
  /**
   * Typed View because it is whatever parent inflate received, or any view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryGridItemImageView image;

  @NonNull
  public final View viewProcessing;

  @NonNull
  public final View viewProcessingError;

  @NonNull
  public final ColoredShadowImageView imageviewIcon;

  @NonNull
  public final TextView textviewOverlay;

  @NonNull
  public final ColoredShadowImageView textviewOverlayIcon;

  @NonNull
  public final TextView postViewedTextView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upvoteCount;

  @NonNull
  public final TextView unlistedText;

  @NonNull
  public final TextView authorTv;

  private GalleryGridItemViewBinding(@NonNull View rootView, @NonNull GalleryGridItemImageView image, @NonNull View viewProcessing, @NonNull View viewProcessingError, @NonNull ColoredShadowImageView imageviewIcon, @NonNull TextView textviewOverlay, @NonNull ColoredShadowImageView textviewOverlayIcon, @NonNull TextView postViewedTextView, @NonNull TextView title, @NonNull TextView upvoteCount, @NonNull TextView unlistedText, @NonNull TextView authorTv) {
    this.rootView = rootView;
    this.image = image;
    this.viewProcessing = viewProcessing;
    this.viewProcessingError = viewProcessingError;
    this.imageviewIcon = imageviewIcon;
    this.textviewOverlay = textviewOverlay;
    this.textviewOverlayIcon = textviewOverlayIcon;
    this.postViewedTextView = postViewedTextView;
    this.title = title;
    this.upvoteCount = upvoteCount;
    this.unlistedText = unlistedText;
    this.authorTv = authorTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryGridItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Required because the layout is added straight into parent and parent is then bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the views land as
    // parent's children and the return value is not needed.
    inflater.inflate(R.layout.gallery_grid_item_view, parent);
    // Lookups below search all of parent's descendants, so each field gets the first view under
    // parent with that id.
    return bind(parent);
  }

  @NonNull
  public static GalleryGridItemViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in field order; each assigns id first, and a break jumps past the return to the
    // error path.
    missingId: {
      id = R.id.image;
      // findChildViewById returns null when nothing under rootView has this id, and also when
      // rootView is not a ViewGroup, which fails here on the first lookup.
      GalleryGridItemImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.view_processing;
      View viewProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewProcessing == null) {
        break missingId;
      }

      id = R.id.view_processing_error;
      View viewProcessingError = ViewBindings.findChildViewById(rootView, id);
      if (viewProcessingError == null) {
        break missingId;
      }

      id = R.id.imageview_icon;
      ColoredShadowImageView imageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcon == null) {
        break missingId;
      }

      id = R.id.textview_overlay;
      TextView textviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textviewOverlay == null) {
        break missingId;
      }

      id = R.id.textview_overlay_icon;
      ColoredShadowImageView textviewOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (textviewOverlayIcon == null) {
        break missingId;
      }

      id = R.id.post_viewed_text_view;
      TextView postViewedTextView = ViewBindings.findChildViewById(rootView, id);
      if (postViewedTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upvote_count;
      TextView upvoteCount = ViewBindings.findChildViewById(rootView, id);
      if (upvoteCount == null) {
        break missingId;
      }

      id = R.id.unlisted_text;
      TextView unlistedText = ViewBindings.findChildViewById(rootView, id);
      if (unlistedText == null) {
        break missingId;
      }

      id = R.id.author_tv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; rootView is kept uncast, so any View type
      // is accepted as the root.
      return new GalleryGridItemViewBinding(rootView, image, viewProcessing, viewProcessingError, imageviewIcon, textviewOverlay, textviewOverlayIcon, postViewedTextView, title, upvoteCount, unlistedText, authorTv);
    }
    // Example: bound to a parent whose layout lacks upvote_count, the first eight lookups succeed,
    // id is R.id.upvote_count at the break, and the message reads Missing required view with ID:
    // followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
