/*
 * Lets ButterKnife bind a Login2Activity by building its view binding, which is returned as the
 * Unbinder the caller later uses to release it.
 */
package com.fenbelio.mobile.loginreg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Login2Activity_ViewBinder implements ViewBinder<Login2Activity> {
  @Override
  public Unbinder bind(Finder finder, Login2Activity target, Object source) {
    return new Login2Activity_ViewBinding<>(target, finder, source);
  }
}
