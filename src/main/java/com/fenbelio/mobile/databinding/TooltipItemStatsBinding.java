/*
 * Binds a layout made of a single TextView root, so bind does no child lookup and just casts the
 * given view. The inflate overloads build the layout and route it through bind.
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

public final class TooltipItemStatsBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public static TooltipItemStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipItemStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw; otherwise the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.tooltip_item_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private TooltipItemStatsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static TooltipItemStatsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TooltipItemStatsBinding((TextView) rootView);
  }
}
