/*
 * Gives typed access to the lightbox layout, which is rooted at a ConstraintLayout and holds a
 * pager, a row of image views and a slide-number text. inflate optionally attaches the inflated
 * root to a parent and returns bind's result. bind looks up seven required children by id in order
 * and throws NullPointerException naming the first missing one. The sticky ad view is looked up
 * last and never checked, so the binding is built whether or not it exists.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.pager.StableViewPager;
import com.fenbelio.mobile.di.modules.glad.view.StickyAdView;

public final class ActivityLightboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatImageView commentIv;

  @NonNull
  public final AppCompatImageView downloadIv;

  @NonNull
  public final AppCompatImageView favIv;

  @NonNull
  public final StableViewPager pager;

  @NonNull
  public final AppCompatImageView shareIv;

  @NonNull
  public final AppCompatTextView slideNumberTv;

  /**
   * Null when the layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final StickyAdView stickyAdView;

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityLightboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lightbox, parent, false);
    // attachToParent true needs a non-null parent. The inflater gets false so that it returns the
    // layout root, not parent, for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityLightboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatImageView commentIv,
      @NonNull AppCompatImageView downloadIv, @NonNull AppCompatImageView favIv,
      @NonNull StableViewPager pager, @NonNull AppCompatImageView shareIv,
      @NonNull AppCompatTextView slideNumberTv, @Nullable StickyAdView stickyAdView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.commentIv = commentIv;
    this.downloadIv = downloadIv;
    this.favIv = favIv;
    this.pager = pager;
    this.shareIv = shareIv;
    this.slideNumberTv = slideNumberTv;
    this.stickyAdView = stickyAdView;
  }

  @NonNull
  public static ActivityLightboxBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id.
    int id;
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.comment_iv;
      AppCompatImageView commentIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.download_iv;
      AppCompatImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.fav_iv;
      AppCompatImageView favIv = ViewBindings.findChildViewById(rootView, id);
      if (favIv == null) {
        break missingId;
      }

      id = R.id.pager;
      StableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.share_iv;
      AppCompatImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.slide_number_tv;
      AppCompatTextView slideNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (slideNumberTv == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.stickyAdView;
      // No null check follows, so a missing ad view leaves this null instead of breaking out. id
      // is set here, but it is only read on a break, which cannot happen after this point.
      StickyAdView stickyAdView = ViewBindings.findChildViewById(rootView, id);

      // Reached when all seven required views exist. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityLightboxBinding((ConstraintLayout) rootView, closeIv, commentIv, downloadIv, favIv, pager, shareIv, slideNumberTv, stickyAdView);
    }
    // id holds the first required id not found. For example, it is R.id.pager if the close,
    // comment, download and fav image views were found but the pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
