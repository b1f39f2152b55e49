/*
 * Butter Knife binder for ProfileActivity: bind wraps target, finder and source in a new
 * ProfileActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.fenbelio.mobile.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileActivity_ViewBinder implements ViewBinder<ProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, ProfileActivity target, Object source) {
    return new ProfileActivity_ViewBinding<>(target, finder, source);
  }
}
