/*
 * Saves and restores the footer view's @State fields through a Bundle. save first lets the parent
 * class save, wraps that result and then writes eight primitive fields under fixed keys. restore
 * reads those same keys back into the view and hands the unwrapped parent state up the chain. The
 * key strings must match between the two methods, or restored values fall back to the Bundle
 * defaults.
 */
package com.fenbelio.mobile.tutorial;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class OnboardingFooterFrameLayout$$Icepick<T extends OnboardingFooterFrameLayout> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  /**
   * The helper gets a class-name prefix and the bundler map. The map stays empty here because
   * every saved field is a primitive.
   */
  private static final Injector.Helper H2 = new Injector.Helper("com.fenbelio.mobile.tutorial.OnboardingFooterFrameLayout$$Icepick.", BUNDLERS);

  /**
   * state must be the Bundle produced by save, otherwise the cast fails.
   */
  public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.curPageIndex = H2.getInt(bundle, "curPageIndex");
    target.mInflated = H2.getBoolean(bundle, "mInflated");
    target.mTransitioning = H2.getBoolean(bundle, "mTransitioning");
    target.mTransitioned = H2.getBoolean(bundle, "mTransitioned");
    target.visibilityToRestore = H2.getInt(bundle, "visibilityToRestore");
    target.voteOverlayVisibility = H2.getInt(bundle, "voteOverlayVisibility");
    target.voteOverlayShown = H2.getBoolean(bundle, "voteOverlayShown");
    target.isTransitionEnabled = H2.getBoolean(bundle, "isTransitionEnabled");
    return super.restore(target, H2.getParent(bundle));
  }

  public Parcelable save(T target, Parcelable state) {
    // The parent's state is stored inside this bundle first, so restore can unwrap it with
    // getParent after reading the fields.
    Bundle bundle = H2.putParent(super.save(target, state));
    H2.putInt(bundle, "curPageIndex", target.curPageIndex);
    H2.putBoolean(bundle, "mInflated", target.mInflated);
    H2.putBoolean(bundle, "mTransitioning", target.mTransitioning);
    H2.putBoolean(bundle, "mTransitioned", target.mTransitioned);
    H2.putInt(bundle, "visibilityToRestore", target.visibilityToRestore);
    H2.putInt(bundle, "voteOverlayVisibility", target.voteOverlayVisibility);
    H2.putBoolean(bundle, "voteOverlayShown", target.voteOverlayShown);
    H2.putBoolean(bundle, "isTransitionEnabled", target.isTransitionEnabled);
    return bundle;
  }
}
