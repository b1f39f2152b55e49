/*
 * Binds the two children of the card post preview layout, a content recycler view and a count text
 * view. inflate adds the layout's views into a caller-supplied parent and binds against that
 * parent, which becomes the binding root; bind throws a NullPointerException naming the first
 * missing id when either child is absent.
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
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.CardContentRecyclerView;

public final class ViewCardPostPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardContentRecyclerView contentRecyclerView;

  @NonNull
  public final TextView tvImagesCount;

  private ViewCardPostPreviewBinding(@NonNull View rootView,
      @NonNull CardContentRecyclerView contentRecyclerView, @NonNull TextView tvImagesCount) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.tvImagesCount = tvImagesCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardPostPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails with its name before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the new views to parent, so bind receives parent
    // rather than the returned view.
    inflater.inflate(R.layout.view_card_post_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCardPostPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The recycler view is checked first, so when both children are missing its id is the one
    // reported.
    missingId: {
      id = R.id.content_recycler_view;
      CardContentRecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_images_count;
      TextView tvImagesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImagesCount == null) {
        break missingId;
      }

      // Both views were found beneath rootView; the binding only keeps references and leaves the
      // hierarchy unchanged.
      return new ViewCardPostPreviewBinding(rootView, contentRecyclerView, tvImagesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
