/*
 * Lets ButterKnife bind a ThirdPartyLoginActivity by building its view binding, which is returned
 * as the Unbinder the caller later uses to release it.
 */
package com.fenbelio.mobile.loginreg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdPartyLoginActivity_ViewBinder implements ViewBinder<ThirdPartyLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, ThirdPartyLoginActivity target, Object source) {
    return new ThirdPartyLoginActivity_ViewBinding<>(target, finder, source);
  }
}
