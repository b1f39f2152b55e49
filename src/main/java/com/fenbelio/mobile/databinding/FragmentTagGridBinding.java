/*
 * Binds the fragment_tag_grid layout: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar, a swipe refresh layout, a posts RecyclerView, a view animator, a ViewStub and an
 * embedded bottom bar. Both inflate overloads lead to bind, which resolves seven children by id in
 * a fixed order. Bind fails with the resource name of the first child that is missing. The bottom
 * bar is found as a plain View and then wrapped in its own MainBottomBarBinding, so callers reach
 * its children through that nested binding.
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

public final class FragmentTagGridBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Holds the stub as found. A ViewStub replaces itself in its parent when inflated, so this field
   * keeps pointing at the stub, not at the view that takes its place.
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
   * A nested binding built from the view under tag_bottom_bar, not the view itself.
   */
  @NonNull
  public final MainBottomBarBinding tagBottomBar;

  @NonNull
  public final TagGridCollapsingToolbar tagToolbar;

  /**
   * Private, so instances only come from bind, which has already checked all seven views for null.
   */
  private FragmentTagGridBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentTagGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root for bind. Attaching happens below only
    // on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_tag_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagGridBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.empty_list;
      // This lookup expects a ViewStub under empty_list, so bind has to see the layout before the
      // stub has been inflated.
      ViewStub emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.post_grid_view_animator;
      BetterViewAnimator postGridViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (postGridViewAnimator == null) {
        break missingId;
      }

      id = R.id.posts_grid_rv;
      RecyclerView postsGridRv = ViewBindings.findChildViewById(rootView, id);
      if (postsGridRv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tag_bottom_bar;
      // Found first as a plain View so its absence is reported like any other missing id.
      View tagBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (tagBottomBar == null) {
        break missingId;
      }
      // The nested bind runs before tag_toolbar is checked. Anything it throws passes straight
      // out, and tag_toolbar is never looked up.
      MainBottomBarBinding binding_tagBottomBar = MainBottomBarBinding.bind(tagBottomBar);

      id = R.id.tag_toolbar;
      TagGridCollapsingToolbar tagToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tagToolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new FragmentTagGridBinding((CoordinatorLayout) rootView, appbarLayout, emptyList,
          postGridViewAnimator, postsGridRv, swipeRefreshLayout, binding_tagBottomBar, tagToolbar);
    }
    // For example, if both posts_grid_rv and tag_toolbar are absent, id holds the posts_grid_rv
    // id, because it is checked first, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
