/*
 * Wraps a layout whose root view is itself a PromotedVideoCTA, exposed both as the root and as
 * ctaText. inflate creates the layout and hands the root to bind, which only checks for null and
 * casts.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PromotedVideoCTA;

public final class StubbedDetailPromotedVideoCtaBinding implements ViewBinding {
  @NonNull
  private final PromotedVideoCTA rootView;

  /**
   * Not a child view: bind sets this to the root, so it always equals getRoot.
   */
  @NonNull
  public final PromotedVideoCTA ctaText;

  private StubbedDetailPromotedVideoCtaBinding(@NonNull PromotedVideoCTA rootView,
      @NonNull PromotedVideoCTA ctaText) {
    this.rootView = rootView;
    this.ctaText = ctaText;
  }

  @Override
  @NonNull
  public PromotedVideoCTA getRoot() {
    return rootView;
  }

  @NonNull
  public static StubbedDetailPromotedVideoCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedDetailPromotedVideoCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the PromotedVideoCTA root itself. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.stubbed_detail_promoted_video_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubbedDetailPromotedVideoCtaBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null root is caught here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    PromotedVideoCTA ctaText = (PromotedVideoCTA) rootView;

    return new StubbedDetailPromotedVideoCtaBinding((PromotedVideoCTA) rootView, ctaText);
  }
}
