/*
 * Binds the compose_comment_dialog_activity layout, whose root is itself a ComposeCommentView with
 * no child views looked up. Both inflate overloads end in bind, which only checks for null and
 * casts.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.comments.ComposeCommentView;

public final class ComposeCommentDialogActivityBinding implements ViewBinding {
  @NonNull
  private final ComposeCommentView rootView;

  @NonNull
  public final ComposeCommentView root;

  private ComposeCommentDialogActivityBinding(@NonNull ComposeCommentView rootView,
      @NonNull ComposeCommentView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public ComposeCommentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeCommentDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeCommentDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.compose_comment_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeCommentDialogActivityBinding bind(@NonNull View rootView) {
    // The only failure path besides the cast below; a null view throws with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and rootView are the same object; a root of another class throws ClassCastException
    // here.
    ComposeCommentView root = (ComposeCommentView) rootView;

    return new ComposeCommentDialogActivityBinding((ComposeCommentView) rootView, root);
  }
}
