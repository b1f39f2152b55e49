/*
 * Wraps the item_image_picker_action layout into one object with typed references to its views.
 * Both inflate overloads create the view tree and pass it to bind, and bind is also the entry
 * point for a view inflated elsewhere. This means every instance is checked the same way: the name
 * text view must be found and the root must be a SquareOrWiderFrameLayout.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.SquareOrWiderFrameLayout;

public final class ItemImagePickerActionBinding implements ViewBinding {
  @NonNull
  private final SquareOrWiderFrameLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * Same view object as rootView, exposed as a public field, so callers can reach the layout's
   * root without calling getRoot().
   */
  @NonNull
  public final SquareOrWiderFrameLayout root;

  private ItemImagePickerActionBinding(@NonNull SquareOrWiderFrameLayout rootView,
      @NonNull TextView name, @NonNull SquareOrWiderFrameLayout root) {
    this.rootView = rootView;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public SquareOrWiderFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePickerActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePickerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // the view is added only by the branch below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_image_picker_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePickerActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search, so on a break it names the view that was missing. The block
    // below turns it into a resource name for the NullPointerException message.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after the name lookup has
      // succeeded.
      SquareOrWiderFrameLayout root = (SquareOrWiderFrameLayout) rootView;

      return new ItemImagePickerActionBinding((SquareOrWiderFrameLayout) rootView, name, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
