/*
 * Wraps the comment_item_2 layout, whose root is a CommentItem2View, in a ViewBinding; inflate
 * builds the view and bind casts it, so the binding holds only that root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.comments.view.CommentItem2View;

/**
 * Holds comment_item_2, whose root is the comment's CommentItem2View.
 */
public final class CommentItem2Binding implements ViewBinding {
  @NonNull
  private final CommentItem2View rootView;

  private CommentItem2Binding(@NonNull CommentItem2View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommentItem2View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root, since inflating with attach
    // on returns the parent instead; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.comment_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItem2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CommentItem2Binding((CommentItem2View) rootView);
  }
}
