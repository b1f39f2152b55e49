/*
 * Wraps view_login_landing, whose root is a LinearLayout, without any child lookups: the binding
 * exposes only its root. The no-parent inflate delegates to the three-argument one, which builds
 * the view and passes it to bind.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

/**
 * Binding for R.layout.view_login_landing. The landing screen of sign-in (LoginLandingView): the welcome
 * text above the bottom actions.
 */
public final class ViewLoginLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewLoginLandingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_login_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginLandingBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no child ids to verify. A root of another
    // type fails at the LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewLoginLandingBinding((LinearLayout) rootView);
  }
}
