/*
 * Fills the ad container, up button and skip fields of an ImgurNativeAdView from a source, failing
 * on any missing view. unbind nulls those fields and the stored target, and throws if it is called
 * again.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

public final class ImgurNativeAdView_ViewBinding implements Unbinder {
  private ImgurNativeAdView target;

  public ImgurNativeAdView_ViewBinding(ImgurNativeAdView target, Finder finder, Object source) {
    this.target = target;

    // Only the container is cast to ViewGroup; the two buttons stay plain Views.
    target.adContainer = finder.findRequiredViewAsType(source, R.id.native_ad_container, "field 'adContainer'", ViewGroup.class);
    target.viewBack = finder.findRequiredView(source, R.id.native_ad_up_button, "field 'viewBack'");
    target.viewSkip = finder.findRequiredView(source, R.id.native_ad_skip, "field 'viewSkip'");
  }

  @Override
  public void unbind() {
    ImgurNativeAdView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adContainer = null;
    target.viewBack = null;
    target.viewSkip = null;

    this.target = null;
  }
}
