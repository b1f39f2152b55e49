/*
 * Saves currentChildId and query from a ReactionsActivity into a Bundle and restores them, through
 * a helper built from this class's name and the shared bundler map.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ReactionsActivity$$Icepick<T extends ReactionsActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.gallery.comments.reactions.ReactionsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep their defaults.
    if (state == null) return;
    target.currentChildId = H.getInt(state, "currentChildId");
    target.query = H.getString(state, "query");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written before these two fields; restore reads them first and then
    // delegates.
    super.save(target, state);
    H.putInt(state, "currentChildId", target.currentChildId );
    H.putString(state, "query", target.query );
  }
}
