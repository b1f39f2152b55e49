/*
 * Wraps the fragment_reorder_destination layout, whose whole content is its root, a
 * ReorderMediaDestinationView. No child lookups are needed, so bind only checks the root for null
 * and casts it.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.reordermedia.presentation.view.ReorderMediaDestinationView;

public final class FragmentReorderDestinationBinding implements ViewBinding {

  @NonNull
  private final ReorderMediaDestinationView rootView;

  private FragmentReorderDestinationBinding(@NonNull ReorderMediaDestinationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ReorderMediaDestinationView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReorderDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReorderDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reorder_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReorderDestinationBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view class.
    return new FragmentReorderDestinationBinding((ReorderMediaDestinationView) rootView);
  }
}
