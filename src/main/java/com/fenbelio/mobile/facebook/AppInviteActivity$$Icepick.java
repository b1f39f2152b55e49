/*
 * Saves and restores the five @State fields of AppInviteActivity in a Bundle, one key per field
 * name, through a shared helper built with this class's name as a prefix. On restore a null bundle
 * returns at once, leaving the fields untouched; otherwise the fields are set before the
 * superclass injector runs. On save the superclass writes first, then these fields.
 */
package com.fenbelio.mobile.facebook;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class AppInviteActivity$$Icepick<T extends AppInviteActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.facebook.AppInviteActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The fields are assigned directly, so the target's @State fields must not be private.
    target.shouldShowDialog = H.getBoolean(state, "shouldShowDialog");
    target.revealed = H.getBoolean(state, "revealed");
    target.isConcealing = H.getBoolean(state, "isConcealing");
    target.appLinkUrl = H.getString(state, "appLinkUrl");
    target.dialogReason = H.getString(state, "dialogReason");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "shouldShowDialog", target.shouldShowDialog);
    H.putBoolean(state, "revealed", target.revealed);
    H.putBoolean(state, "isConcealing", target.isConcealing);
    H.putString(state, "appLinkUrl", target.appLinkUrl);
    H.putString(state, "dialogReason", target.dialogReason);
  }
}
