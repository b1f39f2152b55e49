/*
 * Binds the item_feedback_text layout. inflate builds the tree, and bind finds the editText input,
 * the textCount label and the title under a ConstraintLayout root. bind passes them to the private
 * constructor. The binding is created only when all three children are found; otherwise bind
 * throws with the name of the first missing one.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemFeedbackTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView title;

  @NonNull
  public static ItemFeedbackTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, because an attached inflate would return the
    // parent rather than this root.
    View root = inflater.inflate(R.layout.item_feedback_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemFeedbackTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull TextView textCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.editText = editText;
    this.textCount = textCount;
    this.title = title;
  }

  @NonNull
  public static ItemFeedbackTextBinding bind(@NonNull View rootView) {
    int id;
    // The search order is editText, textCount, then title, and id is set before each search. For
    // example, if editText is found but textCount is not, the search stops and the error names
    // textCount without checking title.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFeedbackTextBinding((ConstraintLayout) rootView, editText, textCount, title);
    }
    // Only a break reaches this line. The resource name of id makes the message readable instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
