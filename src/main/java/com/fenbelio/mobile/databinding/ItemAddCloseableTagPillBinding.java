/*
 * Binds the add-closeable-tag pill item, whose root must be a FrameLayout holding a
 * CloseableTagPillView with the tag_view id. Both inflate overloads end in bind, which either
 * returns the binding or throws with the missing id's name.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags.CloseableTagPillView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for item_add_closeable_tag_pill.
 */
public final class ItemAddCloseableTagPillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CloseableTagPillView tagView;

  private ItemAddCloseableTagPillBinding(@NonNull FrameLayout rootView, @NonNull CloseableTagPillView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCloseableTagPillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCloseableTagPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching depends only on attachToParent. parent still
    // supplies layout params when given, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_closeable_tag_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCloseableTagPillBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return and falls through to the throw, with id still
    // set to tag_view.
    missingId: {
      id = R.id.tag_view;
      CloseableTagPillView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemAddCloseableTagPillBinding((FrameLayout) rootView, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
