/*
 * Binds the signed-out profile tab's layout: an image and two text views under a LinearLayout
 * root. The inflate overloads create the view unattached, attach it only when asked and pass it to
 * bind, which finds the image, the login text and the other text in that order. Any one missing
 * makes bind throw with that view's resource name; otherwise it casts the root to LinearLayout and
 * builds the binding.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

/**
 * Binding for R.layout.view_profile_logged_out. A profile tab shown to a signed-out user.
 */
public final class ViewProfileLoggedOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loggedOutProfileIv;

  @NonNull
  public final TextView loggedOutProfileLoginTv;

  @NonNull
  public final TextView loggedOutProfileTv;

  private ViewProfileLoggedOutBinding(@NonNull LinearLayout rootView, @NonNull ImageView loggedOutProfileIv, @NonNull TextView loggedOutProfileLoginTv, @NonNull TextView loggedOutProfileTv) {
    this.rootView = rootView;
    this.loggedOutProfileIv = loggedOutProfileIv;
    this.loggedOutProfileLoginTv = loggedOutProfileLoginTv;
    this.loggedOutProfileTv = loggedOutProfileTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileLoggedOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileLoggedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_logged_out, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileLoggedOutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.logged_out_profile_iv;
      ImageView loggedOutProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutProfileIv == null) {
        break missingId;
      }

      // Example: with the image present but logged_out_profile_login_tv absent, the break here
      // leaves id at that value and logged_out_profile_tv is never searched.
      id = R.id.logged_out_profile_login_tv;
      TextView loggedOutProfileLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutProfileLoginTv == null) {
        break missingId;
      }

      id = R.id.logged_out_profile_tv;
      TextView loggedOutProfileTv = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutProfileTv == null) {
        break missingId;
      }

      // All three lookups passed; the LinearLayout cast must also hold for the binding to be
      // built.
      return new ViewProfileLoggedOutBinding((LinearLayout) rootView, loggedOutProfileIv, loggedOutProfileLoginTv, loggedOutProfileTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
