/*
 * Saves and restores ExploreFeedView's layoutManagerState field in a Bundle, under keys prefixed
 * with this class's name. save lets the superclass save first and nests that result as the parent
 * before adding the field. restore reads the field, then hands the parent state back to the
 * superclass, mirroring that order.
 */
package com.fenbelio.mobile.feed;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ExploreFeedView$$Icepick<T extends ExploreFeedView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.feed.ExploreFeedView$$Icepick.", BUNDLERS);

  @Override public android.os.Parcelable restore(T target, android.os.Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.layoutManagerState = H.getParcelable(bundle, "layoutManagerState");
    return super.restore(target, H.getParent(bundle));
  }

  @Override public android.os.Parcelable save(T target, android.os.Parcelable state) {
    Bundle bundle = H.putParent(super.save(target, state));
    H.putParcelable(bundle, "layoutManagerState", target.layoutManagerState);
    return bundle;
  }
}
