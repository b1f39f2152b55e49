/*
 * Binds the upload_failure_activity layout, whose root is a single TextView. bind stores that one
 * view twice, privately as the value getRoot returns and publicly as the rootView field, so both
 * always refer to the same TextView.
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

/**
 * A view binding class for the upload failure activity.
 */
public final class UploadFailureActivityBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView rootView;

  private UploadFailureActivityBinding(@NonNull TextView root, @NonNull TextView rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static UploadFailureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadFailureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_failure_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFailureActivityBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the annotation on the parameter is not enforced at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast serves both constructor arguments; a root that is not a TextView throws
    // ClassCastException here.
    TextView textView = (TextView) rootView;
    return new UploadFailureActivityBinding((TextView) rootView, textView);
  }
}
