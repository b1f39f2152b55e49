/*
 * Binds six views of the view_fab_speed_dial_layout layout: four floating action buttons, a
 * background view and the LinearLayout menu container. Unlike the other bindings here, inflate
 * always adds the layout's views into the given parent and then binds against that parent. As a
 * result, the binding's root is the caller's ViewGroup rather than a view the layout created. bind
 * may also be called on any view that already contains these ids.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbelio.mobile.R;

public final class ViewFabSpeedDialLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton blockedUsersFab;

  @NonNull
  public final FloatingActionButton communityRulesFab;

  @NonNull
  public final View fabBGLayout;

  @NonNull
  public final LinearLayout fabMenuContainer;

  @NonNull
  public final FloatingActionButton newChatFab;

  @NonNull
  public final FloatingActionButton overflowMenuFab;

  private ViewFabSpeedDialLayoutBinding(@NonNull View rootView,
      @NonNull FloatingActionButton blockedUsersFab,
      @NonNull FloatingActionButton communityRulesFab, @NonNull View fabBGLayout,
      @NonNull LinearLayout fabMenuContainer, @NonNull FloatingActionButton newChatFab,
      @NonNull FloatingActionButton overflowMenuFab) {
    this.rootView = rootView;
    this.blockedUsersFab = blockedUsersFab;
    this.communityRulesFab = communityRulesFab;
    this.fabBGLayout = fabBGLayout;
    this.fabMenuContainer = fabMenuContainer;
    this.newChatFab = newChatFab;
    this.overflowMenuFab = overflowMenuFab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFabSpeedDialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached to it and it becomes the search
    // root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so no separate addView call is
    // needed.
    inflater.inflate(R.layout.view_fab_speed_dial_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFabSpeedDialLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Views are searched in field order, and the first one not found ends the block with id still
    // set to it. For example, if blocked_users_fab exists but community_rules_fab does not, the
    // exception names community_rules_fab and the other four ids are never looked up.
    missingId: {
      id = R.id.blocked_users_fab;
      FloatingActionButton blockedUsersFab = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsersFab == null) {
        break missingId;
      }

      id = R.id.community_rules_fab;
      FloatingActionButton communityRulesFab = ViewBindings.findChildViewById(rootView, id);
      if (communityRulesFab == null) {
        break missingId;
      }

      id = R.id.fabBGLayout;
      View fabBGLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabBGLayout == null) {
        break missingId;
      }

      id = R.id.fab_menu_container;
      LinearLayout fabMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuContainer == null) {
        break missingId;
      }

      id = R.id.new_chat_fab;
      FloatingActionButton newChatFab = ViewBindings.findChildViewById(rootView, id);
      if (newChatFab == null) {
        break missingId;
      }

      id = R.id.overflow_menu_fab;
      FloatingActionButton overflowMenuFab = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenuFab == null) {
        break missingId;
      }

      return new ViewFabSpeedDialLayoutBinding(rootView, blockedUsersFab, communityRulesFab,
          fabBGLayout, fabMenuContainer, newChatFab, overflowMenuFab);
    }
    // Resolves the id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
