/*
 * Binder for LightboxActivity: bind builds the LightboxActivity_ViewBinding that finds views and
 * wires clicks, and returns it as the Unbinder.
 */
package com.fenbelio.mobile.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LightboxActivity_ViewBinder implements ViewBinder<LightboxActivity> {
  @Override
  public Unbinder bind(Finder finder, LightboxActivity target, Object source) {
    return new LightboxActivity_ViewBinding<>(target, finder, source);
  }
}
