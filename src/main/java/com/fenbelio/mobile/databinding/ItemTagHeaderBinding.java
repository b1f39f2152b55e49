/*
 * Binds the item_tag_header layout: a ConstraintLayout root with a FollowToggleView and four
 * AppCompatTextView children for promoted tag, description, info and name. bind resolves the five
 * ids one after another and constructs the instance only when every one is found, so callers can
 * use each field without null checks. Resolution stops at the first absent child, whose id is
 * reported in a NullPointerException.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FollowToggleView;

public final class ItemTagHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FollowToggleView followTagButton;

  @NonNull
  public final AppCompatTextView promotedTag;

  @NonNull
  public final AppCompatTextView tagDescriptionTv;

  @NonNull
  public final AppCompatTextView tagInfoTv;

  @NonNull
  public final AppCompatTextView tagNameTv;

  private ItemTagHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FollowToggleView followTagButton, @NonNull AppCompatTextView promotedTag,
      @NonNull AppCompatTextView tagDescriptionTv, @NonNull AppCompatTextView tagInfoTv,
      @NonNull AppCompatTextView tagNameTv) {
    this.rootView = rootView;
    this.followTagButton = followTagButton;
    this.promotedTag = promotedTag;
    this.tagDescriptionTv = tagDescriptionTv;
    this.tagInfoTv = tagInfoTv;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned and bind sees the ConstraintLayout; when
    // attachToParent is true the root is added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_tag_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // Lookups run in field order, so if several children are missing only the first in this
      // sequence is reported.
      id = R.id.follow_tag_button;
      FollowToggleView followTagButton = ViewBindings.findChildViewById(rootView, id);
      if (followTagButton == null) {
        break missingId;
      }

      id = R.id.promoted_tag;
      AppCompatTextView promotedTag = ViewBindings.findChildViewById(rootView, id);
      if (promotedTag == null) {
        break missingId;
      }

      id = R.id.tag_description_tv;
      AppCompatTextView tagDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (tagDescriptionTv == null) {
        break missingId;
      }

      id = R.id.tag_info_tv;
      AppCompatTextView tagInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoTv == null) {
        break missingId;
      }

      // For example, if the first four lookups succeed and tag_name_tv is absent, id is
      // R.id.tag_name_tv at the break and the message names only that view.
      id = R.id.tag_name_tv;
      AppCompatTextView tagNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tagNameTv == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only when every child was found.
      return new ItemTagHeaderBinding((ConstraintLayout) rootView, followTagButton, promotedTag,
          tagDescriptionTv, tagInfoTv, tagNameTv);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
