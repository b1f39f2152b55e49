/*
 * Wraps the card layout for editing one post item and gives typed access to its description text
 * field and its image ViewStub, which has not been inflated yet. Both inflate paths end in bind,
 * which finds each child by ID and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class EditPostItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText descEd;

  @NonNull
  public final ViewStub stubStaticimage;

  private EditPostItemViewBinding(@NonNull CardView rootView, @NonNull EditText descEd,
      @NonNull ViewStub stubStaticimage) {
    this.rootView = rootView;
    this.descEd = descEd;
    this.stubStaticimage = stubStaticimage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPostItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPostItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, so bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.edit_post_item_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPostItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so breaking out of this block reports exactly the
    // view that was missing.
    missingId: {
      id = R.id.desc_ed;
      EditText descEd = ViewBindings.findChildViewById(rootView, id);
      if (descEd == null) {
        break missingId;
      }

      id = R.id.stub_staticimage;
      ViewStub stubStaticimage = ViewBindings.findChildViewById(rootView, id);
      if (stubStaticimage == null) {
        break missingId;
      }

      return new EditPostItemViewBinding((CardView) rootView, descEd, stubStaticimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
