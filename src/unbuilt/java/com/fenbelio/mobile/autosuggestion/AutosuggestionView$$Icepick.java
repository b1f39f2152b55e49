/*
 * Saves and restores the query field of an AutosuggestionView through Icepick. save lets the
 * parent injector write its state first, wraps that state in a Bundle with putParent, and adds
 * query under "query". restore reads query back, unwraps the parent state and passes it to the
 * parent injector.
 */
package com.fenbelio.mobile.autosuggestion;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AutosuggestionView$$Icepick<T extends AutosuggestionView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.autosuggestion.AutosuggestionView$$Icepick.", BUNDLERS);

  @Override
  public Parcelable restore(T target, Parcelable state) {
    // The cast means restore expects the Bundle that save returned.
    Bundle bundle = (Bundle) state;
    target.query = H.getString(bundle, "query");
    Parcelable parent = H.getParent(bundle);
    super.restore(target, parent);
    return parent;
  }

  @Override
  public Parcelable save(T target, Parcelable state) {
    super.save(target, state);
    Bundle superState = H.putParent(state);
    H.putString(superState, "query", target.query);
    return superState;
  }

}
