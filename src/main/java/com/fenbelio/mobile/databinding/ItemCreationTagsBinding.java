/*
 * Binds the tags section layout: a LinearLayout root with a FrameLayout for the add-tag button, a
 * limit-reached TextView, and an OverflowToNextLineLayout2 that holds the tags. Inflation always
 * ends in bind, which requires all three children and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.OverflowToNextLineLayout2;

public final class ItemCreationTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addTagButtonContainer;

  @NonNull
  public final TextView limitReachedTv;

  @NonNull
  public final OverflowToNextLineLayout2 tagsContainer;

  private ItemCreationTagsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addTagButtonContainer, @NonNull TextView limitReachedTv,
      @NonNull OverflowToNextLineLayout2 tagsContainer) {
    this.rootView = rootView;
    this.addTagButtonContainer = addTagButtonContainer;
    this.limitReachedTv = limitReachedTv;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreationTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is a separate addView step, so bind always receives
    // the layout root and not parent.
    View root = inflater.inflate(R.layout.item_creation_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationTagsBinding bind(@NonNull View rootView) {
    // Checks run in the order add-tag container, limit text, tags container, and id tracks the
    // current lookup. If the first two are found but tags_container is not, the break leaves id as
    // tags_container and that name goes into the message.
    int id;
    missingId: {
      id = R.id.add_tag_button_container;
      FrameLayout addTagButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addTagButtonContainer == null) {
        break missingId;
      }

      id = R.id.limit_reached_tv;
      TextView limitReachedTv = ViewBindings.findChildViewById(rootView, id);
      if (limitReachedTv == null) {
        break missingId;
      }

      id = R.id.tags_container;
      OverflowToNextLineLayout2 tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root is cast to LinearLayout.
      return new ItemCreationTagsBinding((LinearLayout) rootView, addTagButtonContainer,
          limitReachedTv, tagsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
