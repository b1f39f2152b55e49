/*
 * Binds the add-tag item, a FrameLayout root holding one AddTagPillView found by the tag_view id.
 * Inflating with or without a parent leads to bind, which returns the binding or throws a
 * NullPointerException naming the id it could not find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags.AddTagPillView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for item_add_tag_view.
 */
public final class ItemAddTagViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddTagPillView tagView;

  private ItemAddTagViewBinding(@NonNull FrameLayout rootView, @NonNull AddTagPillView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload: the root is created detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards leaves the attach decision to
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_add_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTagViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing tag_view breaks out of the block to the throw below. When it is found, the return
    // inside the block ends the method.
    missingId: {
      id = R.id.tag_view;
      AddTagPillView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemAddTagViewBinding((FrameLayout) rootView, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
