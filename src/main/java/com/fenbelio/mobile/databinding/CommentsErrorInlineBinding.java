/*
 * Wraps comments_error_inline, a layout that is a lone TextView, in a ViewBinding; both inflate
 * overloads end in bind, which rejects null and casts the root.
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

public final class CommentsErrorInlineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CommentsErrorInlineBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsErrorInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout attributes, so the caller
    // supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsErrorInlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comments_error_inline, parent, false);
    if (attachToParent) {
      // Added by hand after a detached inflate so bind receives the layout root, not parent;
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsErrorInlineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException.
    return new CommentsErrorInlineBinding((TextView) rootView);
  }
}
