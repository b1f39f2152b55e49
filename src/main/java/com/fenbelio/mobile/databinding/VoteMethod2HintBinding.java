/*
 * Binds the vote_method_2_hint layout, which exposes no child views, so the binding holds only its
 * LinearLayout root. inflate builds the view detached and adds it to parent when attachToParent is
 * true. bind checks for null before casting the root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class VoteMethod2HintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VoteMethod2HintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteMethod2HintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteMethod2HintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vote_method_2_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteMethod2HintBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding with a null root would be built
    // instead of failing here with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VoteMethod2HintBinding((LinearLayout) rootView);
  }
}
