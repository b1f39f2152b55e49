/*
 * Binds the muted-tag item of content controls, giving direct access to the tag label and its
 * close icon. inflate loads the layout and passes the root to bind, which finds both children by
 * ID, close icon first, then label, and wraps them with the ConstraintLayout root. A missing child
 * ends in a NullPointerException naming that view's resource.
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

public final class ItemContentControlsMutedTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tagCloseImageView;

  @NonNull
  public final AppCompatTextView tagTv;

  private ItemContentControlsMutedTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tagCloseImageView, @NonNull AppCompatTextView tagTv) {
    this.rootView = rootView;
    this.tagCloseImageView = tagCloseImageView;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentControlsMutedTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentControlsMutedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the parent here only shapes layout parameters;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_content_controls_muted_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentControlsMutedTagBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each break leaves id on the failed lookup, so with both children absent the message names
    // tag_close_image_view, the first one checked.
    missingId: {
      id = R.id.tag_close_image_view;
      AppCompatImageView tagCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (tagCloseImageView == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      AppCompatTextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      return new ItemContentControlsMutedTagBinding((ConstraintLayout) rootView, tagCloseImageView,
          tagTv);
    }
    // getResourceName gives the full resource name of that ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
