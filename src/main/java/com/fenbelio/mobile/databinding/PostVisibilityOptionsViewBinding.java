/*
 * Binds the post_visibility_options_view layout: a RoundedRippleRevealLinearLayout root holding
 * two AppCompatTextViews found under private_tv and public_tv. inflate creates the tree, and bind
 * casts the root, which doubles as optionsContainer. bind then resolves the two text views before
 * constructing the binding.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;

public final class PostVisibilityOptionsViewBinding implements ViewBinding {
  @NonNull
  private final RoundedRippleRevealLinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field like the other bound views.
   */
  @NonNull
  public final RoundedRippleRevealLinearLayout optionsContainer;

  @NonNull
  public final AppCompatTextView privateTv;

  @NonNull
  public final AppCompatTextView publicTv;

  private PostVisibilityOptionsViewBinding(@NonNull RoundedRippleRevealLinearLayout rootView,
      @NonNull RoundedRippleRevealLinearLayout optionsContainer,
      @NonNull AppCompatTextView privateTv, @NonNull AppCompatTextView publicTv) {
    this.rootView = rootView;
    this.optionsContainer = optionsContainer;
    this.privateTv = privateTv;
    this.publicTv = publicTv;
  }

  @Override
  @NonNull
  public RoundedRippleRevealLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostVisibilityOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostVisibilityOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_visibility_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RoundedRippleRevealLinearLayout root; the cast at the top of the block
   * fails with ClassCastException before any id is looked up.
   */
  @NonNull
  public static PostVisibilityOptionsViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      RoundedRippleRevealLinearLayout optionsContainer = (RoundedRippleRevealLinearLayout) rootView;

      // If both text views are absent, only private_tv is reported, since it is looked up first.
      id = R.id.private_tv;
      AppCompatTextView privateTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTv == null) {
        break missingId;
      }

      id = R.id.public_tv;
      AppCompatTextView publicTv = ViewBindings.findChildViewById(rootView, id);
      if (publicTv == null) {
        break missingId;
      }

      return new PostVisibilityOptionsViewBinding((RoundedRippleRevealLinearLayout) rootView,
          optionsContainer, privateTv, publicTv);
    }
    // Reached only through a failed text view lookup, so id is R.id.private_tv or R.id.public_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
