/*
 * Data binding for view_gallery_detail2 that exposes its views as fields: the app bar, author row,
 * follow button, gift and overflow buttons, list, refresh layout, overlays and five view stubs.
 * The short inflate and bind overloads add DataBindingUtil's default component and call the
 * overloads that take a component. Those pass the layout id to ViewDataBinding, which inflates or
 * finds the view and builds the binding class registered for the layout. That class locates the
 * views and passes them into the protected constructor in the parameter order shown.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbelio.mobile.common.ui.follower.FollowerButton;
import com.fenbelio.mobile.common.ui.view.LockableAppBarLayout;
import com.fenbelio.mobile.common.ui.view.layout.AuthorLinearLayout;
import com.fenbelio.mobile.gallery.accolades.badging.presentation.view.AccoladesBadgingRecyclerView;
import com.fenbelio.mobile.gallery.multilike.MultiLikeOverlayView;

@SuppressWarnings("all")
public abstract class ViewGalleryDetail2Binding extends ViewDataBinding {
  @NonNull
  public final AccoladesBadgingRecyclerView accoladesRecyclerView;

  /**
   * ViewStubProxy holds the ViewStub until it is inflated and then the inflated view. Code must
   * check isInflated or use getViewStub rather than assume the actions view exists.
   */
  @NonNull
  public final ViewStubProxy actionsViewStub;

  /**
   * The stub for the second actions view; inflating it is independent of actionsViewStub, so
   * either one, both or neither may be inflated.
   */
  @NonNull
  public final ViewStubProxy actionsViewV2Stub;

  @NonNull
  public final LockableAppBarLayout appbar;

  @NonNull
  public final AppCompatImageView authorAvatar;

  @NonNull
  public final AuthorLinearLayout authorNameLayout;

  @NonNull
  public final TextView authorname;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FollowerButton follower;

  @NonNull
  public final ImageButton giftBt;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Space metadataSpacer;

  @NonNull
  public final MultiLikeOverlayView multiLikeOverlay;

  @NonNull
  public final AppCompatImageView overflowButton;

  @NonNull
  public final TextView promotedAuthor;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rootFrame;

  /**
   * The comments jump pill exists only after this stub is inflated; before that getBinding and
   * getRoot on the proxy return null.
   */
  @NonNull
  public final ViewStubProxy stubCommentsJumpToCommentsPill;

  /**
   * The follower tooltip view is absent from the hierarchy until this stub is inflated.
   */
  @NonNull
  public final ViewStubProxy stubFollowerTooltip;

  /**
   * The tags tooltip is likewise held back in a stub and appears only after inflation.
   */
  @NonNull
  public final ViewStubProxy tagsTooltipStub;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView upButton;

  /**
   * Parameters are in alphabetical order by field name, and the subclass must pass views in
   * exactly this order. _localFieldCount is passed to ViewDataBinding, which sizes its tracking of
   * observed fields with it.
   */
  protected ViewGalleryDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AccoladesBadgingRecyclerView accoladesRecyclerView, ViewStubProxy actionsViewStub,
      ViewStubProxy actionsViewV2Stub, LockableAppBarLayout appbar, AppCompatImageView authorAvatar,
      AuthorLinearLayout authorNameLayout, TextView authorname, CoordinatorLayout coordinator,
      FollowerButton follower, ImageButton giftBt, RecyclerView list, Space metadataSpacer,
      MultiLikeOverlayView multiLikeOverlay, AppCompatImageView overflowButton,
      TextView promotedAuthor, SwipeRefreshLayout refreshLayout, FrameLayout rootFrame,
      ViewStubProxy stubCommentsJumpToCommentsPill, ViewStubProxy stubFollowerTooltip,
      ViewStubProxy tagsTooltipStub, TextView time, TextView title, AppCompatImageView upButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accoladesRecyclerView = accoladesRecyclerView;
    this.actionsViewStub = actionsViewStub;
    this.actionsViewV2Stub = actionsViewV2Stub;
    this.appbar = appbar;
    this.authorAvatar = authorAvatar;
    this.authorNameLayout = authorNameLayout;
    this.authorname = authorname;
    this.coordinator = coordinator;
    this.follower = follower;
    this.giftBt = giftBt;
    this.list = list;
    this.metadataSpacer = metadataSpacer;
    this.multiLikeOverlay = multiLikeOverlay;
    this.overflowButton = overflowButton;
    this.promotedAuthor = promotedAuthor;
    this.refreshLayout = refreshLayout;
    this.rootFrame = rootFrame;
    this.stubCommentsJumpToCommentsPill = stubCommentsJumpToCommentsPill;
    this.stubFollowerTooltip = stubFollowerTooltip;
    this.tagsTooltipStub = tagsTooltipStub;
    this.time = time;
    this.title = title;
    this.upButton = upButton;
  }

  @NonNull
  public static ViewGalleryDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument form with the default component; root may be null only when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGalleryDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGalleryDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding bound to it; component is passed
    // on to the binding.
    return ViewDataBinding.<ViewGalleryDetail2Binding>inflateInternal(inflater, com.fenbelio.mobile.R.layout.view_gallery_detail2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewGalleryDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy and supply layout params.
    return ViewDataBinding.<ViewGalleryDetail2Binding>inflateInternal(inflater, com.fenbelio.mobile.R.layout.view_gallery_detail2, null, false, component);
  }

  public static ViewGalleryDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGalleryDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id, so the cast assumes view came from
    // view_gallery_detail2.
    return (ViewGalleryDetail2Binding)bind(component, view, com.fenbelio.mobile.R.layout.view_gallery_detail2);
  }
}
