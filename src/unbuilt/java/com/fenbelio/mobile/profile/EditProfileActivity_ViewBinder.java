/*
 * Lets ButterKnife bind an EditProfileActivity by building its view binding, which sets the fields
 * at once and is kept for unbinding.
 */
package com.fenbelio.mobile.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class EditProfileActivity_ViewBinder implements ViewBinder<EditProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, EditProfileActivity target, Object source) {
    return new EditProfileActivity_ViewBinding<>(target, finder, source);
  }
}
