/*
 * Copies the view's query, page and sort type into a Bundle and back, nesting the superclass's
 * saved Parcelable inside that Bundle so both layers survive a save and restore cycle.
 */
package com.fenbelio.mobile.search;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PostResultsView$$Icepick<T extends PostResultsView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.search.PostResultsView$$Icepick.", BUNDLERS);

  /**
   * Reads the three fields, then unwraps the nested parent state, restores the superclass from it
   * and returns it.
   */
  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.query = H.getString(bundle, "query");
    target.page = H.getInt(bundle, "page");
    target.searchSortType = (com.fenbelio.mobile.search.SearchSortType) H.getSerializable(bundle, "searchSortType");
    Parcelable parent = H.getParent(bundle);
    super.restore(target, parent);
    return parent;
  }

  /**
   * Saves superclass state first, then nests it in the Bundle that receives the three fields.
   */
  @Override public Parcelable save(T target, Parcelable state) {
    super.save(target, state);
    Bundle bundle = H.putParent(state);
    H.putString(bundle, "query", target.query);
    H.putInt(bundle, "page", target.page);
    H.putSerializable(bundle, "searchSortType", target.searchSortType);
    return bundle;
  }
}
