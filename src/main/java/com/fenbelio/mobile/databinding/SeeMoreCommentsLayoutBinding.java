/*
 * Binds a layout whose root is a single TextView, so there are no children to look up. The root is
 * the whole row the caller works with.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

/**
 * Holds see_more_comments_layout: the button row under the post's first comments.
 */
public final class SeeMoreCommentsLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SeeMoreCommentsLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeMoreCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached, then added only when attachToParent is true. That case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.see_more_comments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeMoreCommentsLayoutBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because the annotation is not checked at runtime. A root that is not
    // a TextView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SeeMoreCommentsLayoutBinding((TextView) rootView);
  }
}
