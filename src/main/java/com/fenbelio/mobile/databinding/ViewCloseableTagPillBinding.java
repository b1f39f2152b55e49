/*
 * Binds the closeable tag pill's title text and close icon. inflate attaches the layout's views
 * into the given parent and then binds that parent, so the parent is the root. bind finds the
 * title before the close icon and throws with the first missing id's name.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for view_closeable_tag_pill.
 */
public final class ViewCloseableTagPillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tagTitleTextView;

  @NonNull
  public final ImageView tagCloseImageView;

  private ViewCloseableTagPillBinding(@NonNull View rootView, @NonNull TextView tagTitleTextView, @NonNull ImageView tagCloseImageView) {
    this.rootView = rootView;
    this.tagTitleTextView = tagTitleTextView;
    this.tagCloseImageView = tagCloseImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloseableTagPillBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. The
    // return value is unused because bind searches parent.
    inflater.inflate(R.layout.view_closeable_tag_pill, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCloseableTagPillBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it on the missing view. The return
    // inside the block is the only way out without reaching the throw.
    missingId: {
      id = R.id.tag_title_text_view;
      TextView tagTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleTextView == null) {
        break missingId;
      }

      id = R.id.tag_close_image_view;
      ImageView tagCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (tagCloseImageView == null) {
        break missingId;
      }

      return new ViewCloseableTagPillBinding(rootView, tagTitleTextView, tagCloseImageView);
    }
    // Runs only after a break. If tag_close_image_view is absent, for example, the title lookup
    // passes and the message names the close icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
