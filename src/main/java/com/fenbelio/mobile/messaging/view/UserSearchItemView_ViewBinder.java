/*
 * Butter Knife binder for UserSearchItemView: bind passes target, finder and source to a new
 * UserSearchItemView_ViewBinding and returns it as the Unbinder.
 */
package com.fenbelio.mobile.messaging.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserSearchItemView_ViewBinder implements ViewBinder<UserSearchItemView> {
  @Override
  public Unbinder bind(Finder finder, UserSearchItemView target, Object source) {
    return new UserSearchItemView_ViewBinding<>(target, finder, source);
  }
}
