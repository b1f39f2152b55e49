/*
 * Binds the item_post_preview_title layout to typed fields: a ConstraintLayout root, an
 * options-menu image view and a title edit text. Both inflate overloads end in bind, which finds
 * each child by id. bind then builds a holder with final fields or throws, naming the first id it
 * could not find. getRoot returns the root that was cast in bind.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemPostPreviewTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView postOptionsMenuImageView;

  @NonNull
  public final AppCompatEditText titleEditText;

  @NonNull
  public static ItemPostPreviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPreviewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, not the parent, while a non-null
    // parent still supplies layout params; any attaching is done by hand below, so bind always
    // gets the layout root.
    View root = inflater.inflate(R.layout.item_post_preview_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemPostPreviewTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView postOptionsMenuImageView,
      @NonNull AppCompatEditText titleEditText) {
    this.rootView = rootView;
    this.postOptionsMenuImageView = postOptionsMenuImageView;
    this.titleEditText = titleEditText;
  }

  /**
   * rootView must be a ConstraintLayout, because the cast on success throws ClassCastException for
   * any other type.
   */
  @NonNull
  public static ItemPostPreviewTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.post_options_menu_image_view;
      AppCompatImageView postOptionsMenuImageView = ViewBindings.findChildViewById(rootView, id);
      if (postOptionsMenuImageView == null) {
        break missingId;
      }

      id = R.id.title_edit_text;
      AppCompatEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      return new ItemPostPreviewTitleBinding((ConstraintLayout) rootView, postOptionsMenuImageView,
          titleEditText);
    }
    // Reached only through a break, so id is the lookup that failed: if title_edit_text is absent,
    // id is that id and the message shows it as a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
