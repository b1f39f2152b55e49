/*
 * View binding for comment_header_layout that holds its FrameLayout root, an add-comment TextView
 * and a sort TextView. inflate never attaches during inflation. It adds the root to parent itself
 * when asked and then passes the root to bind. bind looks up each required id in turn and throws
 * on the first one that is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class CommentHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addCommentBtn;

  @NonNull
  public final TextView commentSortTv;

  private CommentHeaderLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView addCommentBtn,
      @NonNull TextView commentSortTv) {
    this.rootView = rootView;
    this.addCommentBtn = addCommentBtn;
    this.commentSortTv = commentSortTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params; if attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.comment_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still set to that view. For
    // example, if add_comment_btn is found but comment_sort_tv is not, the message names
    // comment_sort_tv.
    missingId: {
      id = R.id.add_comment_btn;
      TextView addCommentBtn = rootView.findViewById(id);
      if (addCommentBtn == null) {
        break missingId;
      }

      id = R.id.comment_sort_tv;
      TextView commentSortTv = rootView.findViewById(id);
      if (commentSortTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root fails here
      // with ClassCastException.
      return new CommentHeaderLayoutBinding((FrameLayout) rootView, addCommentBtn, commentSortTv);
    }
    // getResourceName gives a readable package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
