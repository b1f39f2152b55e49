/*
 * Lets ButterKnife bind a UserSearchActivity by building its view binding, which is returned as
 * the Unbinder the caller later uses to release it.
 */
package com.fenbelio.mobile.messaging;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSearchActivity_ViewBinder implements ViewBinder<UserSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, UserSearchActivity target, Object source) {
    return new UserSearchActivity_ViewBinding<>(target, finder, source);
  }
}
