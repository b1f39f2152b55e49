/*
 * Binds the fragment_settings_destination layout: a CoordinatorLayout root holding an app bar, a
 * toolbar and a FrameLayout settings container. Inflate builds the tree and passes it to bind.
 * Bind resolves the three children by id in order and fails with the resource name of the first
 * one it cannot find. The parentContainer field is not looked up; it is the root itself under a
 * second name.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbelio.mobile.R;

public final class FragmentSettingsDestinationBinding implements ViewBinding {

  /**
   * Same object as parentContainer; both name the root CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout parentContainer;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSettingsDestinationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout parentContainer,
      @NonNull FrameLayout settingsContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.parentContainer = parentContainer;
    this.settingsContainer = settingsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent. When
    // attachToParent is true, parent must be non-null or the addView below fails.
    View root = inflater.inflate(R.layout.fragment_settings_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDestinationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Taken from the root by cast, between the lookups. A root that is not a CoordinatorLayout
      // throws ClassCastException here, before settings_container is checked.
      CoordinatorLayout parentContainer = (CoordinatorLayout) rootView;

      id = R.id.settings_container;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when appbar_layout, settings_container and toolbar were all found.
      return new FragmentSettingsDestinationBinding((CoordinatorLayout) rootView, appbarLayout,
          parentContainer, settingsContainer, toolbar);
    }
    // If only settings_container is absent, id holds that id and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
