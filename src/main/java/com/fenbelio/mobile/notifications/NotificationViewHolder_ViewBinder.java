/*
 * Butter Knife binder for NotificationViewHolder: bind builds a NotificationViewHolder_ViewBinding
 * from target, finder and source and returns it as the Unbinder.
 */
package com.fenbelio.mobile.notifications;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationViewHolder_ViewBinder implements ViewBinder<NotificationViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NotificationViewHolder target, Object source) {
    return new NotificationViewHolder_ViewBinding<>(target, finder, source);
  }
}
