/*
 * Binds a call-to-action layout whose root is a single TextView, exposed both as the root and as
 * callToActionText.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemCreationEventCtaBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView callToActionText;

  private ItemCreationEventCtaBinding(@NonNull TextView rootView, @NonNull TextView callToActionText) {
    this.rootView = rootView;
    this.callToActionText = callToActionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationEventCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller adds the view somewhere itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreationEventCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_creation_event_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationEventCtaBinding bind(@NonNull View rootView) {
    // This explicit null check gives a NullPointerException naming rootView, instead of a failure
    // later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, because the root view is itself the text; both fields refer to the
    // same object.
    TextView callToActionText = (TextView) rootView;

    return new ItemCreationEventCtaBinding((TextView) rootView, callToActionText);
  }
}
