/*
 * Lets ButterKnife bind MutedUsersListActivity by creating a MutedUsersListActivity_ViewBinding,
 * whose unbind later clears the bound fields.
 */
package com.fenbelio.mobile.muteuser;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MutedUsersListActivity_ViewBinder implements ViewBinder<MutedUsersListActivity> {
  @Override
  public Unbinder bind(Finder finder, MutedUsersListActivity target, Object source) {
        return new MutedUsersListActivity_ViewBinding<>(target, finder, source);
  }
}
