/*
 * Binds the profile error layout, whose root LinearLayout doubles as the error view and holds an
 * error text. The inflate overloads create the view unattached, add it to parent only on request
 * and pass it to bind, which needs just the text to be found.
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

/**
 * Binding for R.layout.view_profile_error. A profile tab that failed to load; its root
 * (id error) retries on tap.
 */
public final class ViewProfileErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind passes the root here, so error and getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout error;

  @NonNull
  public final TextView errorText;

  private ViewProfileErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout error, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.error = error;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.view_profile_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileErrorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root appears twice because it is both the binding root and the error view.
      return new ViewProfileErrorBinding((LinearLayout) rootView, (LinearLayout) rootView, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
