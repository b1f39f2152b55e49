/*
 * Binds the item_tag_onboarding_subtitle layout, a single TextView that is both root and the
 * subtitleTv field. bind only null-checks and casts, so there are no child lookups to fail.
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

public final class ItemTagOnboardingSubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView subtitleTv;

  private ItemTagOnboardingSubtitleBinding(@NonNull TextView rootView,
      @NonNull TextView subtitleTv) {
    this.rootView = rootView;
    this.subtitleTv = subtitleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagOnboardingSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagOnboardingSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself is what bind receives.
    View root = inflater.inflate(R.layout.item_tag_onboarding_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagOnboardingSubtitleBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException whose message is rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // subtitleTv and getRoot() return the same TextView, so there is only one view to update.
    TextView subtitleTv = (TextView) rootView;

    return new ItemTagOnboardingSubtitleBinding((TextView) rootView, subtitleTv);
  }
}
