/*
 * Lets ButterKnife bind the views of RegisterUsernameFragment by creating a
 * RegisterUsernameFragment_ViewBinding, which does the lookups and serves as the returned
 * Unbinder.
 */
package com.fenbelio.mobile.auth.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterUsernameFragment_ViewBinder implements ViewBinder<RegisterUsernameFragment> {
  @Override
  public Unbinder bind(Finder finder, RegisterUsernameFragment target, Object source) {
    return new RegisterUsernameFragment_ViewBinding<>(target, finder, source);
  }
}
