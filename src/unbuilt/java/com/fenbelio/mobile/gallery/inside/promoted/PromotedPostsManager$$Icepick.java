/*
 * Copies the manager's userOffset into a Bundle on save and back on restore, through a helper
 * built with this class's qualified name. A null bundle leaves the target unchanged.
 */
package com.fenbelio.mobile.gallery.inside.promoted;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PromotedPostsManager$$Icepick<T extends PromotedPostsManager> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.gallery.inside.promoted.PromotedPostsManager$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.userOffset = H.getInt(state, "userOffset");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "userOffset", target.userOffset);
  }
}
