/*
 * Saves the fragment's fragmentHeight field into a Bundle and restores it, under a key prefixed
 * with this class's name, and chains to the parent injector so inherited state is handled as well.
 */
package com.fenbelio.mobile.auth.register;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RegisterUsernameFragment$$Icepick<T extends com.fenbelio.mobile.auth.register.RegisterUsernameFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.auth.register.RegisterUsernameFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the field keeps its current value.
    if (state == null) return;
    target.fragmentHeight = H.getInt(state, "fragmentHeight");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "fragmentHeight", target.fragmentHeight);
  }
}
