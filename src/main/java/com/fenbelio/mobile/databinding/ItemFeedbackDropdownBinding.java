/*
 * Binds the item_feedback_dropdown layout. inflate builds the tree from the resource, and bind
 * finds the picker toggle image, the spinner and the title text inside it. bind passes them, with
 * the LinearLayout root, to the private constructor. All three children must be present, or bind
 * throws before any binding object exists.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemFeedbackDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView pickerToggle;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView title;

  @NonNull
  public static ItemFeedbackDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because attaching would make the inflater return the parent. The view is
    // added by hand so bind still gets the layout's root.
    View root = inflater.inflate(R.layout.item_feedback_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemFeedbackDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView pickerToggle, @NonNull Spinner spinner, @NonNull TextView title) {
    this.rootView = rootView;
    this.pickerToggle = pickerToggle;
    this.spinner = spinner;
    this.title = title;
  }

  @NonNull
  public static ItemFeedbackDropdownBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order picker_toggle, spinner, title, and each one sets id first. A break
    // skips the return, so the exception names only the first view not found, such as title when
    // the other two exist.
    missingId: {
      id = R.id.picker_toggle;
      AppCompatImageView pickerToggle = ViewBindings.findChildViewById(rootView, id);
      if (pickerToggle == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemFeedbackDropdownBinding((LinearLayout) rootView, pickerToggle, spinner, title);
    }
    // Reached only through a break. It turns the numeric ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
