/*
 * Wraps a view that already holds the score TextView and looks it up once, so callers reach it
 * through a field. The constructor is private, so bind is the only way to build one.
 */
package com.fenbelio.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

/**
 * Binds the views that CommentItem2View inflates into itself (comment_item_container_2): the
 * comment's score.
 */
public final class ViewCommentItem2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView scoreTv;

  private ViewCommentItem2Binding(@NonNull View rootView, @NonNull TextView scoreTv) {
    this.rootView = rootView;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentItem2Binding bind(@NonNull View rootView) {
    // findViewById searches rootView and all its descendants. A missing tv_score fails at once
    // with its resource name, so scoreTv is not left null.
    TextView scoreTv = rootView.findViewById(R.id.tv_score);
    if (scoreTv == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.tv_score));
    }
    return new ViewCommentItem2Binding(rootView, scoreTv);
  }
}
