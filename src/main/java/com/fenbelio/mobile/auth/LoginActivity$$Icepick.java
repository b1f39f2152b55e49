/*
 * Copies the activity's loginReason int into a state Bundle on save and back out on restore,
 * through an Icepick helper whose keys carry this class's name as a prefix.
 */
package com.fenbelio.mobile.auth;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity$$Icepick<T extends LoginActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.auth.LoginActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no Bundle, both the field and the superclass state are left untouched.
    if (state == null) return;
    target.loginReason = H.getInt(state, "loginReason");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "loginReason", target.loginReason);
  }
}
