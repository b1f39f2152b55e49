/*
 * Binds the item_feed_tag_grid_promoted layout: a SubItemThumbnailFeedView root plus a TextView
 * child with id promoted_tv. inflate creates the tree and calls bind, which finds the TextView
 * first, then casts the root and returns a binding whose rootView and thumbnailRoot are the same
 * object.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.feed.view.SubItemThumbnailFeedView;

public final class ItemFeedTagGridPromotedBinding implements ViewBinding {
  @NonNull
  private final SubItemThumbnailFeedView rootView;

  @NonNull
  public final TextView promotedTv;

  /**
   * Same instance as rootView, set from the one cast in bind.
   */
  @NonNull
  public final SubItemThumbnailFeedView thumbnailRoot;

  private ItemFeedTagGridPromotedBinding(@NonNull SubItemThumbnailFeedView rootView,
      @NonNull TextView promotedTv, @NonNull SubItemThumbnailFeedView thumbnailRoot) {
    this.rootView = rootView;
    this.promotedTv = promotedTv;
    this.thumbnailRoot = thumbnailRoot;
  }

  @Override
  @NonNull
  public SubItemThumbnailFeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedTagGridPromotedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedTagGridPromotedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false supplies layout params while returning
    // the item root. The manual addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_tag_grid_promoted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedTagGridPromotedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup runs before the root cast. A missing promoted_tv is therefore reported as
      // NullPointerException, even when the root also has the wrong type.
      TextView promotedTv = ViewBindings.findChildViewById(rootView, R.id.promoted_tv);
      if (promotedTv == null) {
        id = R.id.promoted_tv;
        break missingId;
      }

      // Reached only when promoted_tv exists. A root that is not a SubItemThumbnailFeedView throws
      // ClassCastException here.
      SubItemThumbnailFeedView thumbnailRoot = (SubItemThumbnailFeedView) rootView;

      return new ItemFeedTagGridPromotedBinding((SubItemThumbnailFeedView) rootView, promotedTv,
          thumbnailRoot);
    }
    // If promoted_tv is absent, the message ends with its fully qualified resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
