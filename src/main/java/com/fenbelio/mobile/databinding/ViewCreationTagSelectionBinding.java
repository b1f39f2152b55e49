/*
 * Inflates the tag selection layout into a given parent and exposes its cancel button, clear-text
 * control, text field, error text, list and view animator. inflate adds the layout's children
 * straight to parent and then binds parent, so every lookup and getRoot refer to that container.
 * bind checks the six children in a fixed order and throws, naming the first one absent. All
 * fields are final, so they stay fixed once bound.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;

/**
 * Binding for view_creation_tag_selection, a merge layout: its views are children of the parent
 * that it is inflated into (TagSelectionView).
 */
public final class ViewCreationTagSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * This field is a FrameLayout, not a Button or ImageView, so the view under clear_text_button
   * must be a FrameLayout for the assignment in bind to succeed.
   */
  @NonNull
  public final FrameLayout clearTextButton;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final BetterViewAnimator viewAnimator;

  private ViewCreationTagSelectionBinding(@NonNull View rootView, @NonNull TextView cancelButton,
      @NonNull FrameLayout clearTextButton, @NonNull EditText edittext, @NonNull TextView errorTv,
      @NonNull RecyclerView recyclerview, @NonNull BetterViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearTextButton = clearTextButton;
    this.edittext = edittext;
    this.errorTv = errorTv;
    this.recyclerview = recyclerview;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreationTagSelectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException naming parent, since there
    // would be nothing to attach the children to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Unlike detached inflation, this attaches the children to parent at once. Calling inflate
    // twice on one parent adds a second set with the same IDs, and bind then finds whichever copy
    // the search reaches first.
    inflater.inflate(R.layout.view_creation_tag_selection, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCreationTagSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.clear_text_button;
      FrameLayout clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }
      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.view_animator;
      BetterViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }
      return new ViewCreationTagSelectionBinding(rootView, cancelButton, clearTextButton, edittext,
          errorTv, recyclerview, viewAnimator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
