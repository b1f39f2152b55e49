/*
 * Binds the single FrameLayout ad container of a merge layout inflated into a given parent. With
 * only one view to find, bind skips the labelled block and throws directly, naming the missing id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

/**
 * Binding for view_sticky_ad, a merge layout: its views are inflated into the given parent (the
 * StickyAdView), which serves as rootView.
 */
public final class ViewStickyAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  private ViewStickyAdBinding(@NonNull View rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickyAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflating when it is called with null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_sticky_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStickyAdBinding bind(@NonNull View rootView) {
    // This is the only lookup, so the id reported on failure is always ad_container.
    int id = R.id.ad_container;
    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
    if (adContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is the parent passed to inflate, or whatever view bind was called with.
    return new ViewStickyAdBinding(rootView, adContainer);
  }
}
