/*
 * Binds the progress bar spinner layout, exposing the AppCompatImageView with id spinner_iv and
 * keeping the root as a plain View. With only one child to check, bind tests it directly and
 * throws at once instead of using a labeled block.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for progress_bar_spinner: the spinning image of MulticolorProgressBar.
 */
public final class ProgressBarSpinnerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView spinnerIv;

  private ProgressBarSpinnerBinding(@NonNull View rootView, @NonNull AppCompatImageView spinnerIv) {
    this.rootView = rootView;
    this.spinnerIv = spinnerIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true. In that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.progress_bar_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarSpinnerBinding bind(@NonNull View rootView) {
    // A null result means no view with spinner_iv was found under rootView. The exception message
    // then carries that id's resource name.
    AppCompatImageView spinnerIv = ViewBindings.findChildViewById(rootView, R.id.spinner_iv);
    if (spinnerIv == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.spinner_iv));
    }
    return new ProgressBarSpinnerBinding(rootView, spinnerIv);
  }
}
