/*
 * View binding for activity_gallery_detail2, whose root LinearLayout holds nine required children.
 * Among them are a StableViewPager, a GalleryDetailGridView, a BetterViewAnimator, an UpvoteView
 * and a StickyAdView. inflate creates the layout and hands it to bind, which resolves the children
 * by ID one after another. Callers reach the views through the public final fields, which stay
 * fixed for the binding's life.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.pager.StableViewPager;
import com.fenbelio.mobile.common.ui.view.upvoteView.UpvoteView;
import com.fenbelio.mobile.di.modules.glad.view.StickyAdView;
import com.fenbelio.mobile.gallery.detailgrid.GalleryDetailGridView;

public final class ActivityGalleryDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLoadContainer;

  @NonNull
  public final PercentRelativeLayout content;

  @NonNull
  public final CoordinatorLayout detailContent;

  @NonNull
  public final GalleryDetailGridView detailGrid;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final StableViewPager pager;

  @NonNull
  public final StickyAdView sticky;

  @NonNull
  public final UpvoteView upvoteView;

  @NonNull
  public final BetterViewAnimator viewSwitcher;

  /**
   * Every argument comes from bind after its null check, so each field is non-null as its
   * annotation states.
   */
  private ActivityGalleryDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adLoadContainer, @NonNull PercentRelativeLayout content,
      @NonNull CoordinatorLayout detailContent, @NonNull GalleryDetailGridView detailGrid,
      @NonNull FrameLayout loading, @NonNull StableViewPager pager, @NonNull StickyAdView sticky,
      @NonNull UpvoteView upvoteView, @NonNull BetterViewAnimator viewSwitcher) {
    this.rootView = rootView;
    this.adLoadContainer = adLoadContainer;
    this.content = content;
    this.detailContent = detailContent;
    this.detailGrid = detailGrid;
    this.loading = loading;
    this.pager = pager;
    this.sticky = sticky;
    this.upvoteView = upvoteView;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_gallery_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryDetail2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    // The nine lookups run in the order below, and a break from any of them skips the rest. If
    // both content and pager are missing, only content is reported.
    missingId: {
      id = R.id.ad_load_container;
      // The lookup searches the root and its descendants. The result is cast to FrameLayout here,
      // so a view of another type under ad_load_container throws ClassCastException rather than
      // taking the missing-ID path.
      FrameLayout adLoadContainer = rootView.findViewById(id);
      if (adLoadContainer == null) {
        break missingId;
      }

      id = R.id.content;
      PercentRelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.detail_content;
      CoordinatorLayout detailContent = rootView.findViewById(id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.detail_grid;
      GalleryDetailGridView detailGrid = rootView.findViewById(id);
      if (detailGrid == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pager;
      StableViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sticky;
      // StickyAdView and the other app-defined types are matched the same way, so a view of a
      // different class under one of these IDs shows up as a cast failure at its assignment.
      StickyAdView sticky = rootView.findViewById(id);
      if (sticky == null) {
        break missingId;
      }

      id = R.id.upvote_view;
      UpvoteView upvoteView = rootView.findViewById(id);
      if (upvoteView == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      BetterViewAnimator viewSwitcher = rootView.findViewById(id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's top
      // element is some other type.
      return new ActivityGalleryDetail2Binding((LinearLayout) rootView, adLoadContainer, content,
          detailContent, detailGrid, loading, pager, sticky, upvoteView, viewSwitcher);
    }
    // getResourceName gives the full package:type/entry name for the failing ID, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
