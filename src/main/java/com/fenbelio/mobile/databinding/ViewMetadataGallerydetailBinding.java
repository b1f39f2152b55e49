/*
 * Binds the view_metadata_gallerydetail layout, whose LinearLayout root holds a TagPillLayout and
 * a TextView. Both inflate overloads end in bind, which finds the two children and throws with the
 * resource name of the id if either is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.tags.view.TagPillLayout;

public final class ViewMetadataGallerydetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagPillLayout tagsContainer;

  @NonNull
  public final TextView views;

  private ViewMetadataGallerydetailBinding(@NonNull LinearLayout rootView,
      @NonNull TagPillLayout tagsContainer, @NonNull TextView views) {
    this.rootView = rootView;
    this.tagsContainer = tagsContainer;
    this.views = views;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetadataGallerydetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMetadataGallerydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout parameters only; attaching is done by addView when
    // the flag is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_metadata_gallerydetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMetadataGallerydetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.tags_container;
      TagPillLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // The LinearLayout cast happens after both lookups, so a missing child is reported first and
      // a root of another type then throws ClassCastException.
      return new ViewMetadataGallerydetailBinding((LinearLayout) rootView, tagsContainer, views);
    }
    // Lookups run tags_container first, so with both children absent the message names
    // tags_container, not views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
