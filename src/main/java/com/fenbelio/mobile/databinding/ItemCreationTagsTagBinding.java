/*
 * Binds one tag entry of the creation tags layout: a RelativeLayout root holding the tag TextView
 * and an AppCompatImageView. Both inflate overloads lead into bind, which finds the two children
 * by ID in a fixed order.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemCreationTagsTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final AppCompatImageView xImageview;

  private ItemCreationTagsTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView tagTv,
      @NonNull AppCompatImageView xImageview) {
    this.rootView = rootView;
    this.tagTv = tagTv;
    this.xImageview = xImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationTagsTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreationTagsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params; adding the view
    // separately below keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.item_creation_tags_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationTagsTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text is looked up first, so when both children are missing the error names tag_tv.
      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // Reached only when tagTv was found; if the image view is missing, the message names
      // x_imageview.
      id = R.id.x_imageview;
      AppCompatImageView xImageview = ViewBindings.findChildViewById(rootView, id);
      if (xImageview == null) {
        break missingId;
      }

      return new ItemCreationTagsTagBinding((RelativeLayout) rootView, tagTv, xImageview);
    }
    // Turns the numeric ID into its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
