/*
 * Binds the view_profile_details layout, a LinearLayout with a bio text, a trophies container and
 * a text for an empty trophy list, into one holder. inflate builds the tree and passes it to bind,
 * which looks up each child by id and fails on the first one that is missing.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelio.mobile.R;

public final class ViewProfileDetailsBinding {
  private final LinearLayout rootView;

  public final TextView bio;

  /**
   * Refers to the same view as rootView, not to a separate child.
   */
  public final LinearLayout detailsContent;

  public final LinearLayout trophies;

  public final TextView trophiesEmpty;

  private ViewProfileDetailsBinding(LinearLayout rootView, TextView bio,
      LinearLayout detailsContent, LinearLayout trophies,
      TextView trophiesEmpty) {
    this.rootView = rootView;
    this.bio = bio;
    this.detailsContent = detailsContent;
    this.trophies = trophies;
    this.trophiesEmpty = trophiesEmpty;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static ViewProfileDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the same inflate-then-add order as the other bindings, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileDetailsBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bio;
      TextView bio = rootView.findViewById(id);
      if (bio == null) {
        break missingId;
      }

      // No lookup happens here, because the root is reused as the details content; the root must
      // be a LinearLayout or this cast throws ClassCastException, and no id is reported.
      LinearLayout detailsContent = (LinearLayout) rootView;

      id = R.id.trophies;
      LinearLayout trophies = rootView.findViewById(id);
      if (trophies == null) {
        break missingId;
      }

      id = R.id.trophies_empty;
      TextView trophiesEmpty = rootView.findViewById(id);
      if (trophiesEmpty == null) {
        break missingId;
      }

      return new ViewProfileDetailsBinding((LinearLayout) rootView, bio, detailsContent, trophies,
          trophiesEmpty);
    }
    // id still holds the last id tried; if only the empty-trophies text is missing, that id is
    // R.id.trophies_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
