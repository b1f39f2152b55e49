/*
 * Binds the rewarded floating button's close icon and text. inflate attaches the layout's views to
 * the given parent and then binds that parent, so the parent is the root returned by getRoot. bind
 * finds both children before checking either, then builds the binding or throws.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * View binding of rewarded_fab_button, a merge layout: after inflate the root is the parent, the
 * reward button itself, holding its text and close icon.
 */
public final class RewardedFabButtonBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView tvRewardFabText;

  private RewardedFabButtonBinding(@NonNull View rootView, @NonNull ImageView icClose,
      @NonNull TextView tvRewardFabText) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.tvRewardFabText = tvRewardFabText;
  }

  @NonNull
  public static RewardedFabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the views to parent because parent is non-null. parent
    // then becomes the root passed to bind.
    inflater.inflate(R.layout.rewarded_fab_button, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardedFabButtonBinding bind(@NonNull View rootView) {
    // Both lookups run before the check, so either missing view produces the same message. That
    // message names the layout, not which id was absent.
    ImageView icClose = ViewBindings.findChildViewById(rootView, R.id.ic_close);
    TextView tvRewardFabText = ViewBindings.findChildViewById(rootView, R.id.tv_reward_fab_text);
    if (icClose == null || tvRewardFabText == null) {
      throw new NullPointerException("Missing required view in rewarded_fab_button");
    }
    return new RewardedFabButtonBinding(rootView, icClose, tvRewardFabText);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
