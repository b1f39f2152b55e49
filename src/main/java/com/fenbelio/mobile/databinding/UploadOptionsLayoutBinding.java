/*
 * Wraps the upload_options_layout layout, whose root view is itself an UploadOptionsMenuView and
 * the only view bound. Both inflate overloads end in bind, which casts the root instead of
 * searching for children, so getRoot and uploadOptionsView return the same object.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.preview.UploadOptionsMenuView;

public final class UploadOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final UploadOptionsMenuView rootView;

  @NonNull
  public final UploadOptionsMenuView uploadOptionsView;

  private UploadOptionsLayoutBinding(@NonNull UploadOptionsMenuView rootView,
      @NonNull UploadOptionsMenuView uploadOptionsView) {
    this.rootView = rootView;
    this.uploadOptionsView = uploadOptionsView;
  }

  @Override
  @NonNull
  public UploadOptionsMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root the parent's kind of layout
    // params. addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.upload_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadOptionsLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails here with ClassCastException, and no id lookup is done.
    UploadOptionsMenuView uploadOptionsView = (UploadOptionsMenuView) rootView;

    return new UploadOptionsLayoutBinding((UploadOptionsMenuView) rootView, uploadOptionsView);
  }
}
