/*
 * Wraps a layout whose root view is itself a JumpToCommentsPill. inflate creates it and passes the
 * root to bind, which needs no child lookups and so never reports a missing id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.JumpToCommentsPill;

public final class StubbedDetailCommentsJumpToCommentsPillBinding implements ViewBinding {
  @NonNull
  private final JumpToCommentsPill rootView;

  /**
   * Same object as rootView: bind passes the one cast root for both.
   */
  @NonNull
  public final JumpToCommentsPill jumpToCommentsPill;

  private StubbedDetailCommentsJumpToCommentsPillBinding(@NonNull JumpToCommentsPill rootView,
      @NonNull JumpToCommentsPill jumpToCommentsPill) {
    this.rootView = rootView;
    this.jumpToCommentsPill = jumpToCommentsPill;
  }

  @Override
  @NonNull
  public JumpToCommentsPill getRoot() {
    return rootView;
  }

  @NonNull
  public static StubbedDetailCommentsJumpToCommentsPillBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedDetailCommentsJumpToCommentsPillBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the pill as the returned view while parent supplies its layout params. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stubbed_detail_comments_jump_to_comments_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubbedDetailCommentsJumpToCommentsPillBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a message naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is any other view type.
    JumpToCommentsPill jumpToCommentsPill = (JumpToCommentsPill) rootView;

    return new StubbedDetailCommentsJumpToCommentsPillBinding((JumpToCommentsPill) rootView, jumpToCommentsPill);
  }
}
