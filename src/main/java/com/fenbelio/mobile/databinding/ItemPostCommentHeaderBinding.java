/*
 * Binds the item_post_comment_header layout, a ConstraintLayout holding two AppCompatTextViews,
 * add_comment_bt and sort, to typed fields. inflate creates the tree and calls bind. bind looks
 * the two views up in that order and returns a holder only when both exist; otherwise it throws,
 * naming the first absent id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemPostCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addCommentBt;

  @NonNull
  public final AppCompatTextView sort;

  private ItemPostCommentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addCommentBt, @NonNull AppCompatTextView sort) {
    this.rootView = rootView;
    this.addCommentBt = addCommentBt;
    this.sort = sort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching happens only in the branch
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCommentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if add_comment_bt is found but sort is not, id was reassigned to R.id.sort
      // before that search. The message after the block then names sort, not add_comment_bt.
      id = R.id.add_comment_bt;
      AppCompatTextView addCommentBt = ViewBindings.findChildViewById(rootView, id);
      if (addCommentBt == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatTextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing view is reported before a
      // wrong root type could throw ClassCastException.
      return new ItemPostCommentHeaderBinding((ConstraintLayout) rootView, addCommentBt, sort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
