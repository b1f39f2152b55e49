package com.fenbelio.mobile.search;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * @generated
 */
public class SearchActivity$$Icepick<T extends SearchActivity> extends Injector.Object<T> {

  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final String H = "com.fenbelio.mobile.search.SearchActivity$$Icepick.";
  private static final Injector.Helper H_ = new Injector.Helper(H, BUNDLERS);

  public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.query = H_.getString(state, "query");
    target.isDirectSearch = H_.getBoolean(state, "isDirectSearch");
    target.lastTabShownIndex = H_.getInt(state, "lastTabShownIndex");
    target.curSort = (SearchSortType) H_.getSerializable(state, "curSort");
    target.searchTrigger = H_.getString(state, "searchTrigger");
    target.previouslyVisibleChildId = H_.getInt(state, "previouslyVisibleChildId");
    target.curVisibleChildId = H_.getInt(state, "curVisibleChildId");
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    H_.putString(state, "query", target.query);
    H_.putBoolean(state, "isDirectSearch", target.isDirectSearch);
    H_.putInt(state, "lastTabShownIndex", target.lastTabShownIndex);
    H_.putSerializable(state, "curSort", target.curSort);
    H_.putString(state, "searchTrigger", target.searchTrigger);
    H_.putInt(state, "previouslyVisibleChildId", target.previouslyVisibleChildId);
    H_.putInt(state, "curVisibleChildId", target.curVisibleChildId);
  }
}
