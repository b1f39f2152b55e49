/*
 * Binds the add-tag pill layout, which has no named children, so bind only wraps the view it is
 * given. inflate adds the layout into the given parent and binds that parent, making it the root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ViewAddTagPillBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private ViewAddTagPillBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewAddTagPillBinding bind(@NonNull View rootView) {
    // With nothing to look up, the only failure bind reports is a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAddTagPillBinding(rootView);
  }

  @NonNull
  public static ViewAddTagPillBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_add_tag_pill, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
