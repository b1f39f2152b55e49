/*
 * Builds the collapsing toolbar's binding: background image, follow button, promoted pill, sort
 * menu anchor, description, logo, toolbar and post count. inflate attaches the layout's views into
 * the given parent and binds that parent, so the parent serves as the root. bind resolves all
 * eight children in a fixed order. The first id it cannot find is named in the thrown
 * NullPointerException, and a binding is returned only when every lookup succeeds.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.tags.follow.FollowView;

/**
 * Binding for R.layout.view_collapsingtoolbar_descriptivetag, a merge layout inflated into
 * TagGridCollapsingToolbar. Written from its caller with the views it binds.
 */
public final class ViewCollapsingtoolbarDescriptivetagBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view handed to bind, rather than a view created by the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final FollowView followTagButton;

  @NonNull
  public final TextView promotedPill;

  @NonNull
  public final Space sortMenuAnchor;

  @NonNull
  public final TextView tagDescription;

  @NonNull
  public final ImageView tagLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNumPosts;

  private ViewCollapsingtoolbarDescriptivetagBinding(@NonNull View rootView,
      @NonNull ImageView backgroundIv, @NonNull FollowView followTagButton,
      @NonNull TextView promotedPill, @NonNull Space sortMenuAnchor,
      @NonNull TextView tagDescription, @NonNull ImageView tagLogo, @NonNull Toolbar toolbar,
      @NonNull TextView tvNumPosts) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.followTagButton = followTagButton;
    this.promotedPill = promotedPill;
    this.sortMenuAnchor = sortMenuAnchor;
    this.tagDescription = tagDescription;
    this.tagLogo = tagLogo;
    this.toolbar = toolbar;
    this.tvNumPosts = tvNumPosts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollapsingtoolbarDescriptivetagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, since the annotation does not stop one at runtime and
    // the inflate below needs a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the views directly to parent. The
    // lookups below then search parent for them.
    inflater.inflate(R.layout.view_collapsingtoolbar_descriptivetag, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCollapsingtoolbarDescriptivetagBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, each reassigning id first. If sort_menu_anchor is absent,
    // for example, the first three succeed and the break fires at the fourth, leaving id on
    // sort_menu_anchor.
    missingId: {
      id = R.id.background_iv;
      ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }
      id = R.id.follow_tag_button;
      FollowView followTagButton = ViewBindings.findChildViewById(rootView, id);
      if (followTagButton == null) {
        break missingId;
      }
      id = R.id.promoted_pill;
      TextView promotedPill = ViewBindings.findChildViewById(rootView, id);
      if (promotedPill == null) {
        break missingId;
      }
      id = R.id.sort_menu_anchor;
      Space sortMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuAnchor == null) {
        break missingId;
      }
      id = R.id.tag_description;
      TextView tagDescription = ViewBindings.findChildViewById(rootView, id);
      if (tagDescription == null) {
        break missingId;
      }
      id = R.id.tag_logo;
      ImageView tagLogo = ViewBindings.findChildViewById(rootView, id);
      if (tagLogo == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_num_posts;
      TextView tvNumPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPosts == null) {
        break missingId;
      }
      // Reached only when all eight views were found. rootView is stored uncast, so any View type
      // is accepted as the root.
      return new ViewCollapsingtoolbarDescriptivetagBinding(rootView, backgroundIv,
          followTagButton, promotedPill, sortMenuAnchor, tagDescription, tagLogo, toolbar,
          tvNumPosts);
    }
    // Runs only after a break. id still names the view that failed, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
