/*
 * Saves the login fragment's eleven @State fields into a Bundle and reads them back, each keyed by
 * its field name, through one shared helper. save lets the parent injector write first and then
 * adds the fields, while restore reads the fields first and then hands the bundle to the parent.
 */
package com.fenbelio.mobile.auth;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment$$Icepick<T extends LoginFragment> extends Injector.Object<T> {
  /**
   * Nothing here adds an entry, so every field goes through the helper's typed get and put calls.
   */
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.auth.LoginFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // With no saved bundle, as on a first launch, every field keeps its current value, so the ones
    // onCreate set from the arguments stand.
    if (state == null) {
      return;
    }
    target.isAnimating = H.getBoolean(state, "isAnimating");
    target.isMainLayoutRevealed = H.getBoolean(state, "isMainLayoutRevealed");
    target.isLoginMode = H.getBoolean(state, "isLoginMode");
    target.loginReason = H.getInt(state, "loginReason");
    target.username = H.getString(state, "username");
    target.doFacebookLogin = H.getBoolean(state, "doFacebookLogin");
    target.doGoogleLogin = H.getBoolean(state, "doGoogleLogin");
    target.doRegister = H.getBoolean(state, "doRegister");
    target.doLogin = H.getBoolean(state, "doLogin");
    target.isHidden = H.getBoolean(state, "isHidden");
    target.skipConcealOnBackPress = H.getBoolean(state, "skipConcealOnBackPress");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isAnimating", target.isAnimating);
    H.putBoolean(state, "isMainLayoutRevealed", target.isMainLayoutRevealed);
    H.putBoolean(state, "isLoginMode", target.isLoginMode);
    H.putInt(state, "loginReason", target.loginReason);
    H.putString(state, "username", target.username);
    H.putBoolean(state, "doFacebookLogin", target.doFacebookLogin);
    H.putBoolean(state, "doGoogleLogin", target.doGoogleLogin);
    H.putBoolean(state, "doRegister", target.doRegister);
    H.putBoolean(state, "doLogin", target.doLogin);
    H.putBoolean(state, "isHidden", target.isHidden);
    H.putBoolean(state, "skipConcealOnBackPress", target.skipConcealOnBackPress);
  }
}
