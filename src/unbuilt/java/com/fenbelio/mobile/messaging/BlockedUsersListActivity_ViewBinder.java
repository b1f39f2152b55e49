/*
 * Entry point ButterKnife calls to bind BlockedUsersListActivity's views; it only creates the
 * binding object, which does the lookups and the later unbind.
 */
package com.fenbelio.mobile.messaging;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlockedUsersListActivity_ViewBinder implements ViewBinder<BlockedUsersListActivity> {
  @Override public Unbinder bind(Finder finder, BlockedUsersListActivity target, Object source) {
    return new BlockedUsersListActivity_ViewBinding<>(target, finder, source);
  }
}
