/*
 * Wraps tag_grid_empty_layout, a layout made of a single TextView that is its own root. inflate
 * produces the view and passes it to bind, which casts it and stores the reference twice, so
 * emptyTv and getRoot() are the same TextView.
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

public final class TagGridEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public static TagGridEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagGridEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the TextView itself, which the cast in bind
    // depends on; the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.tag_grid_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  private TagGridEmptyLayoutBinding(@NonNull TextView rootView, @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
  }

  @NonNull
  public static TagGridEmptyLayoutBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    TextView emptyTv = (TextView) view;

    return new TagGridEmptyLayoutBinding((TextView) view, emptyTv);
  }
}
