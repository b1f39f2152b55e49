/*
 * Binds the view_gallery_grid_and_feed_host layout, whose views are inflated straight into a
 * required parent instead of under a root of their own. inflate adds them to the parent, and bind
 * then searches that parent, so the binding's root is the parent itself. bind fails with a
 * NullPointerException naming the first of eight required views it cannot find, including two
 * ViewStubs that hold places for content inflated later.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.animation.AnimatedAdAnimationView;
import com.fenbelio.mobile.common.ui.view.LockableAppBarLayout;
import com.fenbelio.mobile.common.ui.view.PersistentEntryPoint;
import com.fenbelio.mobile.gallery.feed.tabswipe.GridAndFeedTabSwipeOverlayView;

/**
 * Has no parent-free inflate overload, since the views must be added to an existing parent.
 */
public final class ViewGalleryGridAndFeedHostBinding implements ViewBinding {
  /**
   * When built by inflate, this is the parent the views were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LockableAppBarLayout appbar;

  @NonNull
  public final PersistentEntryPoint emeraldEntryPoint;

  /**
   * ViewStubs stand in for views inflated on demand; once inflated, a stub is removed from its
   * parent, so these fields keep pointing at the detached stub.
   */
  @NonNull
  public final ViewStub feedViewStub;

  @NonNull
  public final ViewStub gridViewStub;

  @NonNull
  public final AnimatedAdAnimationView promotedPostAnimationView;

  @NonNull
  public final AppCompatImageView sortButton;

  @NonNull
  public final GridAndFeedTabSwipeOverlayView swipeOverlay;

  @NonNull
  public final TabLayout tabLayout;

  private ViewGalleryGridAndFeedHostBinding(@NonNull View rootView,
      @NonNull LockableAppBarLayout appbar, @NonNull PersistentEntryPoint emeraldEntryPoint,
      @NonNull ViewStub feedViewStub, @NonNull ViewStub gridViewStub,
      @NonNull AnimatedAdAnimationView promotedPostAnimationView,
      @NonNull AppCompatImageView sortButton, @NonNull GridAndFeedTabSwipeOverlayView swipeOverlay,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emeraldEntryPoint = emeraldEntryPoint;
    this.feedViewStub = feedViewStub;
    this.gridViewStub = gridViewStub;
    this.promotedPostAnimationView = promotedPostAnimationView;
    this.sortButton = sortButton;
    this.swipeOverlay = swipeOverlay;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryGridAndFeedHostBinding bind(@NonNull View rootView) {
    int id;
    // Checked in field order; the first missing ID is recorded and the block exits to the
    // exception below.
    missingId: {
      LockableAppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      PersistentEntryPoint emeraldEntryPoint = ViewBindings.findChildViewById(rootView, R.id.emerald_entry_point);
      if (emeraldEntryPoint == null) {
        id = R.id.emerald_entry_point;
        break missingId;
      }

      ViewStub feedViewStub = ViewBindings.findChildViewById(rootView, R.id.feed_view_stub);
      if (feedViewStub == null) {
        id = R.id.feed_view_stub;
        break missingId;
      }

      ViewStub gridViewStub = ViewBindings.findChildViewById(rootView, R.id.grid_view_stub);
      if (gridViewStub == null) {
        id = R.id.grid_view_stub;
        break missingId;
      }

      AnimatedAdAnimationView promotedPostAnimationView = ViewBindings.findChildViewById(rootView, R.id.promoted_post_animation_view);
      if (promotedPostAnimationView == null) {
        id = R.id.promoted_post_animation_view;
        break missingId;
      }

      AppCompatImageView sortButton = ViewBindings.findChildViewById(rootView, R.id.sort_button);
      if (sortButton == null) {
        id = R.id.sort_button;
        break missingId;
      }

      GridAndFeedTabSwipeOverlayView swipeOverlay = ViewBindings.findChildViewById(rootView, R.id.swipe_overlay);
      if (swipeOverlay == null) {
        id = R.id.swipe_overlay;
        break missingId;
      }

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      // rootView is passed uncast, since any view type may host these children.
      return new ViewGalleryGridAndFeedHostBinding(rootView, appbar, emeraldEntryPoint, feedViewStub,
          gridViewStub, promotedPostAnimationView, sortButton, swipeOverlay, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGalleryGridAndFeedHostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check yields a NullPointerException with the message "parent" before inflation
    // is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, since a non-null root means attachToRoot is
    // true.
    inflater.inflate(R.layout.view_gallery_grid_and_feed_host, parent);
    // bind searches the parent's children as a whole, so it also sees views that were there before
    // this inflation.
    return bind(parent);
  }
}
