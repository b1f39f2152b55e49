/*
 * Binds a merge layout of a ConstraintLayout Guideline and a post thumbnail ImageView into a given
 * parent. inflate adds the children to the parent and binds against it. bind finds the guideline
 * first, then the thumbnail, and throws naming the first id it cannot find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

public final class ViewSwipeLeftTooltipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView postThumbnail;

  private ViewSwipeLeftTooltipBinding(@NonNull View rootView, @NonNull Guideline guideline, @NonNull ImageView postThumbnail) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.postThumbnail = postThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwipeLeftTooltipBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_swipe_left_tooltip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSwipeLeftTooltipBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that failed.
    int id;
    missingId: {
      id = R.id.guideline;
      // A Guideline is a layout helper, yet it is required like any other view here: if it is
      // absent, binding throws.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.post_thumbnail;
      ImageView postThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (postThumbnail == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, with rootView kept uncast.
      return new ViewSwipeLeftTooltipBinding(rootView, guideline, postThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
