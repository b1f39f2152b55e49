/*
 * Binds the not-loaded view's message and notLoadCta texts after its merge layout is inflated into
 * a parent. inflate refuses a null parent, inflates into it and passes it to bind, which requires
 * both texts and throws naming the first one it cannot find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

public final class ViewPostNotLoadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView notLoadMessage;

  @NonNull
  public final TextView notLoadCta;

  private ViewPostNotLoadBinding(@NonNull View rootView, @NonNull TextView notLoadMessage, @NonNull TextView notLoadCta) {
    this.rootView = rootView;
    this.notLoadMessage = notLoadMessage;
    this.notLoadCta = notLoadCta;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNotLoadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_post_not_load, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostNotLoadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The message is searched first, so if both ids are missing the exception names
      // not_load_message.
      id = R.id.not_load_message;
      TextView notLoadMessage = ViewBindings.findChildViewById(rootView, id);
      if (notLoadMessage == null) {
        break missingId;
      }

      id = R.id.not_load_cta;
      TextView notLoadCta = ViewBindings.findChildViewById(rootView, id);
      if (notLoadCta == null) {
        break missingId;
      }

      return new ViewPostNotLoadBinding(rootView, notLoadMessage, notLoadCta);
    }
    // Reached only after a break; id then names the TextView that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
