/*
 * Binds the upload_options_view layout, whose RoundedRippleRevealLinearLayout root contains an
 * AppCompatImageView, two TextViews, an AppCompatCheckBox and a LinearLayout. The inflate
 * overloads inflate the layout unattached, attach it when asked, then call bind. bind looks up
 * five children by id, casts the root for the optionsContainer field partway through, and builds
 * the binding, throwing with the resource name of the first child it cannot find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;

/**
 * A view binding class for the upload options view.
 */
public final class UploadOptionsViewBinding implements ViewBinding {
  @NonNull
  private final RoundedRippleRevealLinearLayout rootView;

  @NonNull
  public final AppCompatImageView communityRulesIv;

  @NonNull
  public final TextView deletePostTv;

  @NonNull
  public final AppCompatCheckBox matureCb;

  @NonNull
  public final LinearLayout matureContainer;

  /**
   * Same object as the private root and the value of getRoot; it comes from casting the root, not
   * from an id lookup.
   */
  @NonNull
  public final RoundedRippleRevealLinearLayout optionsContainer;

  @NonNull
  public final TextView rearrangeItemsTv;

  private UploadOptionsViewBinding(@NonNull RoundedRippleRevealLinearLayout rootView,
      @NonNull AppCompatImageView communityRulesIv, @NonNull TextView deletePostTv,
      @NonNull AppCompatCheckBox matureCb, @NonNull LinearLayout matureContainer,
      @NonNull RoundedRippleRevealLinearLayout optionsContainer,
      @NonNull TextView rearrangeItemsTv) {
    this.rootView = rootView;
    this.communityRulesIv = communityRulesIv;
    this.deletePostTv = deletePostTv;
    this.matureCb = matureCb;
    this.matureContainer = matureContainer;
    this.optionsContainer = optionsContainer;
    this.rearrangeItemsTv = rearrangeItemsTv;
  }

  @Override
  @NonNull
  public RoundedRippleRevealLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadOptionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it;
    // otherwise the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.upload_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadOptionsViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.community_rules_iv;
      AppCompatImageView communityRulesIv = ViewBindings.findChildViewById(rootView, id);
      if (communityRulesIv == null) {
        break missingId;
      }

      id = R.id.delete_post_tv;
      TextView deletePostTv = ViewBindings.findChildViewById(rootView, id);
      if (deletePostTv == null) {
        break missingId;
      }

      id = R.id.mature_cb;
      AppCompatCheckBox matureCb = ViewBindings.findChildViewById(rootView, id);
      if (matureCb == null) {
        break missingId;
      }

      id = R.id.mature_container;
      LinearLayout matureContainer = ViewBindings.findChildViewById(rootView, id);
      if (matureContainer == null) {
        break missingId;
      }

      // This cast sits between the lookups: if the root is not a RoundedRippleRevealLinearLayout
      // it throws ClassCastException before rearrange_items_tv is checked, so in that case an
      // absent rearrange_items_tv is never reported.
      RoundedRippleRevealLinearLayout optionsContainer = (RoundedRippleRevealLinearLayout) rootView;

      id = R.id.rearrange_items_tv;
      TextView rearrangeItemsTv = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeItemsTv == null) {
        break missingId;
      }

      return new UploadOptionsViewBinding((RoundedRippleRevealLinearLayout) rootView,
          communityRulesIv, deletePostTv, matureCb, matureContainer, optionsContainer,
          rearrangeItemsTv);
    }
    // Only the first failing lookup is named; e.g. with mature_cb and rearrange_items_tv both
    // absent, the break happens at mature_cb, id keeps R.id.mature_cb, and the message names that
    // id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
