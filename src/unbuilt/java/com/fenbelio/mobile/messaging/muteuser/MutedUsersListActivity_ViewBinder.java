/*
 * Butter Knife binder for MutedUsersListActivity: bind constructs a
 * MutedUsersListActivity_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.fenbelio.mobile.messaging.muteuser;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MutedUsersListActivity_ViewBinder implements ViewBinder<MutedUsersListActivity> {
  @Override
  public Unbinder bind(Finder finder, MutedUsersListActivity target, Object source) {
    return new MutedUsersListActivity_ViewBinding<>(target, finder, source);
  }
}
