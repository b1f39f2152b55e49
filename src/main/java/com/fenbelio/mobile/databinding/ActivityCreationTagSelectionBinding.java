/*
 * Wraps a layout whose root view is itself a TagSelectionView and gives typed access to it. Both
 * inflate overloads inflate the layout and pass the result to bind. bind casts the root and stores
 * that one object in both fields.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.tags.TagSelectionView;

public final class ActivityCreationTagSelectionBinding implements ViewBinding {
  @NonNull
  private final TagSelectionView root;

  @NonNull
  public final TagSelectionView rootView;

  @NonNull
  public static ActivityCreationTagSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationTagSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_creation_tag_selection, parent, false);
    // attachToParent true needs a non-null parent. The layout is inflated unattached so that the
    // inflater returns the layout root rather than parent, and the root is added to parent
    // afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TagSelectionView getRoot() {
    return root;
  }

  private ActivityCreationTagSelectionBinding(@NonNull TagSelectionView root,
      @NonNull TagSelectionView rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityCreationTagSelectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TagSelectionView throws ClassCastException here.
    TagSelectionView tagSelectionView = (TagSelectionView) rootView;

    return new ActivityCreationTagSelectionBinding((TagSelectionView) rootView, tagSelectionView);
  }
}
