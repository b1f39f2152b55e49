/*
 * Binds the post_grid_activity layout: inflate builds the view tree, and bind resolves seven
 * children under a CoordinatorLayout root into final fields. Six are stored as the views found.
 * The view under R.id.tag_bottom_bar is instead wrapped in a MainBottomBarBinding, so callers
 * reach the bottom bar's parts through that nested binding. Construction goes only through bind,
 * which either returns a fully populated instance or throws.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.toolbar.TagGridCollapsingToolbar;

public final class PostGridActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * A ViewStub removes itself from the hierarchy once inflated, so after that this field refers to
   * a detached stub, not the inflated content.
   */
  @NonNull
  public final ViewStub emptyList;

  @NonNull
  public final BetterViewAnimator postGridViewAnimator;

  @NonNull
  public final RecyclerView postsGridRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding for the included bottom bar, not a View itself.
   */
  @NonNull
  public final MainBottomBarBinding tagBottomBar;

  @NonNull
  public final TagGridCollapsingToolbar tagToolbar;

  private PostGridActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ViewStub emptyList,
      @NonNull BetterViewAnimator postGridViewAnimator, @NonNull RecyclerView postsGridRv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MainBottomBarBinding tagBottomBar,
      @NonNull TagGridCollapsingToolbar tagToolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.emptyList = emptyList;
    this.postGridViewAnimator = postGridViewAnimator;
    this.postsGridRv = postsGridRv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagBottomBar = tagBottomBar;
    this.tagToolbar = tagToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostGridActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostGridActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.post_grid_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout root. Lookups run in field order, so if several ids are
   * absent only the first is reported.
   */
  @NonNull
  public static PostGridActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.empty_list;
      ViewStub emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.postGridViewAnimator;
      BetterViewAnimator postGridViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (postGridViewAnimator == null) {
        break missingId;
      }

      id = R.id.postsGridRv;
      RecyclerView postsGridRv = ViewBindings.findChildViewById(rootView, id);
      if (postsGridRv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tag_bottom_bar;
      // Found as a plain View because the nested binding, not this class, resolves the bar's own
      // children.
      View tagBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (tagBottomBar == null) {
        break missingId;
      }
      // The include is bound before tag_toolbar is checked, so any exception thrown inside
      // MainBottomBarBinding.bind propagates first, ahead of a missing-toolbar error.
      MainBottomBarBinding binding_tagBottomBar = MainBottomBarBinding.bind(tagBottomBar);

      id = R.id.tag_toolbar;
      TagGridCollapsingToolbar tagToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tagToolbar == null) {
        break missingId;
      }

      return new PostGridActivityBinding((CoordinatorLayout) rootView, appbarLayout, emptyList,
          postGridViewAnimator, postsGridRv, swipeRefreshLayout, binding_tagBottomBar, tagToolbar);
    }
    // id is the last lookup attempted; for example, an absent tag_toolbar leaves id at
    // R.id.tag_toolbar, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
