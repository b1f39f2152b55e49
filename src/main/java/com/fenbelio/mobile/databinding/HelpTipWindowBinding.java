/*
 * Binds the help tip window layout, a FrameLayout holding one TextView, and returns the frame as
 * the root and the text view as a field. Both inflate overloads lead into bind, which finds the
 * text view by ID.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class HelpTipWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textview;

  private HelpTipWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView textview) {
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpTipWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpTipWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; if attachToParent is true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.help_tip_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpTipWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so the error below can name the resource when the text view
      // is absent.
      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new HelpTipWindowBinding((FrameLayout) rootView, textview);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
