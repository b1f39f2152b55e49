/*
 * Holds typed references to the CardView root of the upload_info_item_view layout and three of its
 * children: the options menu image, the privacy view and the title editor. Both inflate overloads
 * end in bind, and callers may also call bind directly on a view they already inflated. bind looks
 * up each child by id and builds the binding only when all three are found.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ActionEditText;
import com.fenbelio.mobile.creation.preview.PostPrivacyView;

public final class UploadInfoItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView postOptionsMenu;

  @NonNull
  public final PostPrivacyView postPrivacyView;

  @NonNull
  public final ActionEditText postTitleEd;

  private UploadInfoItemViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView postOptionsMenu, @NonNull PostPrivacyView postPrivacyView,
      @NonNull ActionEditText postTitleEd) {
    this.rootView = rootView;
    this.postOptionsMenu = postOptionsMenu;
    this.postPrivacyView = postPrivacyView;
    this.postTitleEd = postTitleEd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadInfoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that the inflater can build layout params
    // for the root from it. Attaching then happens separately through addView, and only when
    // asked.
    View root = inflater.inflate(R.layout.upload_info_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadInfoItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if
    // post_privacy_view is absent, id still holds R.id.post_privacy_view when the block exits, so
    // the message names that view and post_title_ed is never searched.
    missingId: {
      id = R.id.post_options_menu;
      AppCompatImageView postOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (postOptionsMenu == null) {
        break missingId;
      }

      id = R.id.post_privacy_view;
      PostPrivacyView postPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (postPrivacyView == null) {
        break missingId;
      }

      id = R.id.post_title_ed;
      ActionEditText postTitleEd = ViewBindings.findChildViewById(rootView, id);
      if (postTitleEd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new UploadInfoItemViewBinding((CardView) rootView, postOptionsMenu, postPrivacyView,
          postTitleEd);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
