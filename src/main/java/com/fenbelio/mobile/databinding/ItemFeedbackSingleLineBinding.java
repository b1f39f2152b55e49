/*
 * Binds the item_feedback_single_line layout. inflate builds the tree, and bind finds the editText
 * field and the title text under the LinearLayout root, then passes all three to the private
 * constructor. If either child is absent, bind throws instead of returning a partial binding.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemFeedbackSingleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView title;

  @NonNull
  public static ItemFeedbackSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind works on the new root and not on the
    // parent.
    View root = inflater.inflate(R.layout.item_feedback_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemFeedbackSingleLineBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull TextView title) {
    this.rootView = rootView;
    this.editText = editText;
    this.title = title;
  }

  @NonNull
  public static ItemFeedbackSingleLineBinding bind(@NonNull View rootView) {
    int id;
    // editText is looked up before title, and id is set ahead of each search. If editText is
    // missing, the error names editText even when title would also be missing.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemFeedbackSingleLineBinding((LinearLayout) rootView, editText, title);
    }
    // Reached only by a break, with id still holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
