/*
 * Binds an AppCompatTextView with id tv_post_privacy found under a caller-supplied view. Inflation
 * adds the view_post_privacy layout straight into the given parent and then binds the parent
 * itself, so getRoot returns that parent rather than a new root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewPostPrivacyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvPostPrivacy;

  private ViewPostPrivacyBinding(@NonNull View rootView, @NonNull AppCompatTextView tvPostPrivacy) {
    this.rootView = rootView;
    this.tvPostPrivacy = tvPostPrivacy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_post_privacy;
      AppCompatTextView tvPostPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPostPrivacy == null) {
        break missingId;
      }

      return new ViewPostPrivacyBinding(rootView, tvPostPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPostPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so the returned view is ignored and
    // the lookup runs over parent.
    inflater.inflate(R.layout.view_post_privacy, parent);
    return bind(parent);
  }
}
