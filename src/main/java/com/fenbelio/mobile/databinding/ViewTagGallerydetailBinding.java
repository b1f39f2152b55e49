/*
 * Binds the view_tag_gallerydetail layout, a TagPillShadowFrameLayout root holding a TextView
 * tag_tv. inflate creates the root detached, adds it to parent only when asked, and delegates to
 * bind. bind finds tag_tv and then casts the root.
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
import com.fenbelio.mobile.common.ui.view.TagPillShadowFrameLayout;

public final class ViewTagGallerydetailBinding implements ViewBinding {
  @NonNull
  private final TagPillShadowFrameLayout rootView;

  @NonNull
  public final TextView tagTv;

  private ViewTagGallerydetailBinding(@NonNull TagPillShadowFrameLayout rootView,
      @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public TagPillShadowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagGallerydetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagGallerydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below applies attachToParent, not the inflater, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_tag_gallerydetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagGallerydetailBinding bind(@NonNull View rootView) {
    // Reports the first missing child view by its resource name.
    int id;
    // A missing tag_tv breaks out to the throw, which turns id into its resource name for the
    // NullPointerException message.
    missingId: {
      id = R.id.tag_tv;
      TextView tagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The root is cast only after tag_tv is found, so a root of another type fails with
      // ClassCastException rather than the missing-ID message.
      return new ViewTagGallerydetailBinding((TagPillShadowFrameLayout) rootView, tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
