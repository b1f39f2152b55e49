/*
 * Binds a post indicator's static icon, dynamic icon and dynamic text after its merge layout is
 * inflated into a parent. inflate checks for a null parent, inflates into it and lets bind find
 * the three views under parent in the order static icon, dynamic icon, text. The binding exists
 * only if all three are found; otherwise bind throws with the resource name of the first missing
 * one.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.fenbelio.mobile.common.ui.view.ColoredShadowImageView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for view_post_indicator.
 */
public final class ViewPostIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Both icons share the type ColoredShadowImageView and differ only in the id they were found by.
   */
  @NonNull
  public final ColoredShadowImageView overlayStaticIcon;

  @NonNull
  public final ColoredShadowImageView overlayDynamicIcon;

  @NonNull
  public final TextView overlayDynamicText;

  private ViewPostIndicatorBinding(@NonNull View rootView, @NonNull ColoredShadowImageView overlayStaticIcon, @NonNull ColoredShadowImageView overlayDynamicIcon, @NonNull TextView overlayDynamicText) {
    this.rootView = rootView;
    this.overlayStaticIcon = overlayStaticIcon;
    this.overlayDynamicIcon = overlayDynamicIcon;
    this.overlayDynamicText = overlayDynamicText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostIndicatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so parent, not a newly created view, becomes
    // the root passed to bind.
    inflater.inflate(R.layout.view_post_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay_static_icon;
      ColoredShadowImageView overlayStaticIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayStaticIcon == null) {
        break missingId;
      }

      id = R.id.overlay_dynamic_icon;
      ColoredShadowImageView overlayDynamicIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayDynamicIcon == null) {
        break missingId;
      }

      id = R.id.overlay_dynamic_text;
      TextView overlayDynamicText = ViewBindings.findChildViewById(rootView, id);
      if (overlayDynamicText == null) {
        break missingId;
      }

      return new ViewPostIndicatorBinding(rootView, overlayStaticIcon, overlayDynamicIcon, overlayDynamicText);
    }
    // For example, a layout lacking overlay_dynamic_text gets past both icon lookups and fails
    // here with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
