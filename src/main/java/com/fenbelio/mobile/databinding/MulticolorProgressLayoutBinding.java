/*
 * Binds an already inflated view whose root is a MulticolorProgressBar and exposes that bar as
 * uploadProgress. There is no inflate method, so the caller must supply the view.
 */
package com.fenbelio.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.common.ui.view.MulticolorProgressBar;

/**
 * View binding of multicolor_progress_layout, whose root is the upload's progress bar.
 */
public final class MulticolorProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final MulticolorProgressBar rootView;

  @NonNull
  public final MulticolorProgressBar uploadProgress;

  private MulticolorProgressLayoutBinding(@NonNull MulticolorProgressBar rootView) {
    this.rootView = rootView;
    // uploadProgress is the root object itself, not a child found by id, so both fields hold the
    // same bar.
    this.uploadProgress = rootView;
  }

  @Override
  @NonNull
  public MulticolorProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static MulticolorProgressLayoutBinding bind(@NonNull View rootView) {
    return new MulticolorProgressLayoutBinding((MulticolorProgressBar) rootView);
  }
}
