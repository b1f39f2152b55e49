/*
 * Wraps the item_post_preview_visibility layout, whose ConstraintLayout root holds a
 * rounded-corner button container and its label text view. Both inflate overloads create the root
 * without attaching through the inflater, and then call bind. bind fetches the container and then
 * the label by id. It either returns the holder or throws with the missing id's resource name.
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
import com.fenbelio.mobile.common.ui.view.RoundedCornersConstraintLayout;

public final class ItemPostPreviewVisibilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornersConstraintLayout visibilityButtonContainer;

  @NonNull
  public final AppCompatTextView visibilityButtonTextView;

  @NonNull
  public static ItemPostPreviewVisibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPreviewVisibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root; when attachToParent is set,
    // the parent gets the root through addView on the next line.
    View root = inflater.inflate(R.layout.item_post_preview_visibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemPostPreviewVisibilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornersConstraintLayout visibilityButtonContainer,
      @NonNull AppCompatTextView visibilityButtonTextView) {
    this.rootView = rootView;
    this.visibilityButtonContainer = visibilityButtonContainer;
    this.visibilityButtonTextView = visibilityButtonTextView;
  }

  @NonNull
  public static ItemPostPreviewVisibilityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.visibility_button_container;
      // findChildViewById searches beneath rootView, so the container may sit at any depth under
      // the root, but its class must be RoundedCornersConstraintLayout or the assignment throws
      // ClassCastException.
      RoundedCornersConstraintLayout visibilityButtonContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (visibilityButtonContainer == null) {
        break missingId;
      }

      id = R.id.visibility_button_text_view;
      // Checked after the container, so this id is reported only when the container was found.
      AppCompatTextView visibilityButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityButtonTextView == null) {
        break missingId;
      }

      return new ItemPostPreviewVisibilityBinding((ConstraintLayout) rootView,
          visibilityButtonContainer, visibilityButtonTextView);
    }
    // id holds the id that failed, resolved here to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
