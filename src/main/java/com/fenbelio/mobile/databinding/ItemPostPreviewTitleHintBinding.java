/*
 * Turns the item_post_preview_title_hint layout into a holder with an icon image view and a hint
 * text view under a ConstraintLayout root. Each inflate path creates the root detached, adds it to
 * the parent only if asked, and then calls bind. bind resolves the two children by id in a fixed
 * order and stops at the first one that is missing.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemPostPreviewTitleHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView titleHintIconImageView;

  @NonNull
  public final AppCompatTextView titleHintTextView;

  @NonNull
  public static ItemPostPreviewTitleHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPreviewTitleHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView rather than by the inflater, because an inflater that
    // attaches returns the parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.item_post_preview_title_hint, parent, false);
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

  private ItemPostPreviewTitleHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView titleHintIconImageView,
      @NonNull AppCompatTextView titleHintTextView) {
    this.rootView = rootView;
    this.titleHintIconImageView = titleHintIconImageView;
    this.titleHintTextView = titleHintTextView;
  }

  /**
   * Lookups run icon first, then text; if both are missing, only the icon's id is reported,
   * because the search stops at the first null.
   */
  @NonNull
  public static ItemPostPreviewTitleHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_hint_icon_image_view;
      // The generic result is cast to the declared type when it is assigned, so a child with this
      // id but of another view class throws ClassCastException, not the missing-view error.
      AppCompatImageView titleHintIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleHintIconImageView == null) {
        break missingId;
      }

      id = R.id.title_hint_text_view;
      AppCompatTextView titleHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleHintTextView == null) {
        break missingId;
      }

      return new ItemPostPreviewTitleHintBinding((ConstraintLayout) rootView,
          titleHintIconImageView, titleHintTextView);
    }
    // id is the id of the child that was not found, and getResourceName gives its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
