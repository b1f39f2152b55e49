/*
 * Binds a merge layout with one AppCompatImageView icon into a given parent. inflate attaches the
 * child to the parent and binds against it. bind throws naming the icon's id when the icon is
 * absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for view_upvote.
 */
public final class ViewUpvoteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView upvoteIcon;

  private ViewUpvoteBinding(@NonNull View rootView, @NonNull AppCompatImageView upvoteIcon) {
    this.rootView = rootView;
    this.upvoteIcon = upvoteIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpvoteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_upvote, parent);
    // The merged icon now sits under parent, so parent is both the lookup root and getRoot's
    // result.
    return bind(parent);
  }

  @NonNull
  public static ViewUpvoteBinding bind(@NonNull View rootView) {
    int id;
    // This labelled block holds a single lookup, so a break always reports upvote_icon.
    missingId: {
      id = R.id.upvote_icon;
      // If this id is on a view that is not an AppCompatImageView, the assignment throws
      // ClassCastException.
      AppCompatImageView upvoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (upvoteIcon == null) {
        break missingId;
      }

      return new ViewUpvoteBinding(rootView, upvoteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
