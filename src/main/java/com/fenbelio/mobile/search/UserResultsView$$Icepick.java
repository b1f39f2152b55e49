/*
 * Carries the query of UserResultsView through saved view state. save runs the parent injector,
 * wraps its state in a bundle and adds the query; restore reads the query, unwraps the parent
 * state, restores through the parent and returns that state.
 */
package com.fenbelio.mobile.search;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserResultsView$$Icepick<T extends UserResultsView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  /**
   * Keys are prefixed with this class name through the helper.
   */
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.search.UserResultsView$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.query = H.getString(bundle, "query");
    Parcelable parent = H.getParent(bundle);
    super.restore(target, parent);
    return parent;
  }

  @Override public Parcelable save(T target, Parcelable state) {
    super.save(target, state);
    Bundle bundle = H.putParent(state);
    H.putString(bundle, "query", target.query);
    return bundle;
  }
}
