/*
 * Binds the progress bar's three text views: inflate merges the layout into parent, then the
 * constructor looks each text view up by id under that parent and keeps the parent as root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

/**
 * Holds the views of the multi-like progress bar's layout (view_multi_like_progress, merged into
 * its parent, MultiLikeProgressView): the texts at its left, right and centre.
 */
public final class ViewMultiLikeProgressBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final TextView centerTextView;

  /**
   * Lookups run once, here, and the fields are final, so views added to rootView later are not
   * picked up by this binding.
   */
  private ViewMultiLikeProgressBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.leftTextView = rootView.findViewById(R.id.left_text_view);
    this.rightTextView = rootView.findViewById(R.id.right_text_view);
    this.centerTextView = rootView.findViewById(R.id.center_text_view);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiLikeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Attaches the layout's views to parent, which must happen before the constructor searches it.
    inflater.inflate(R.layout.view_multi_like_progress, parent);
    return new ViewMultiLikeProgressBinding(parent);
  }
}
