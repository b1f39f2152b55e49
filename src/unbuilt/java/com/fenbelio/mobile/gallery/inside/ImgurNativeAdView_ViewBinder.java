/*
 * Wraps an ImgurNativeAdView and its view source in a new ImgurNativeAdView_ViewBinding and
 * returns it as the Unbinder.
 */
package com.fenbelio.mobile.gallery.inside;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImgurNativeAdView_ViewBinder implements ViewBinder<ImgurNativeAdView> {
  @Override
  public Unbinder bind(Finder finder, ImgurNativeAdView target, Object source) {
    return new ImgurNativeAdView_ViewBinding(target, finder, source);
  }
}
