/*
 * Binds the post_grid_empty_state layout, whose LinearLayout root also serves as
 * emptyStateContainer, plus two TextViews found by id beneath it. inflate creates the layout and
 * hands it to bind, which resolves the children and either constructs the binding or throws.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class PostGridEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; both fields are filled from the root passed into bind.
   */
  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final TextView emptyStateCta;

  @NonNull
  public final TextView emptyStateMessage;

  private PostGridEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyStateContainer, @NonNull TextView emptyStateCta,
      @NonNull TextView emptyStateMessage) {
    this.rootView = rootView;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyStateCta = emptyStateCta;
    this.emptyStateMessage = emptyStateMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostGridEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostGridEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_grid_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostGridEmptyStateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The container is the root itself, which findChildViewById would not find because it
      // searches only below rootView. A root that is not a LinearLayout throws ClassCastException
      // here, before any id lookup.
      LinearLayout emptyStateContainer = (LinearLayout) rootView;

      id = R.id.empty_state_cta;
      TextView emptyStateCta = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCta == null) {
        break missingId;
      }

      id = R.id.empty_state_message;
      TextView emptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMessage == null) {
        break missingId;
      }

      return new PostGridEmptyStateBinding((LinearLayout) rootView, emptyStateContainer,
          emptyStateCta, emptyStateMessage);
    }
    // Only the two TextView lookups can break out of the block, so id is R.id.empty_state_cta or
    // R.id.empty_state_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
