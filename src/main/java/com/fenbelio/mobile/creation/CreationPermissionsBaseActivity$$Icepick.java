/*
 * Copies the two @State flags of CreationPermissionsBaseActivity into and out of a Bundle under
 * keys prefixed with this class's name, so the pause flag and a pending gallery load survive
 * recreation.
 */
package com.fenbelio.mobile.creation;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CreationPermissionsBaseActivity$$Icepick<T extends CreationPermissionsBaseActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.creation.CreationPermissionsBaseActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means a fresh start, so the fields keep their defaults and the parent injector
    // is skipped as well.
    if (state == null) return;
    target.isPaused = H.getBoolean(state, "isPaused");
    target.shouldLoadGallery = H.getBoolean(state, "shouldLoadGallery");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isPaused", target.isPaused);
    H.putBoolean(state, "shouldLoadGallery", target.shouldLoadGallery);
  }
}
