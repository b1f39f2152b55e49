/*
 * Lets ButterKnife bind a FavoritesActivity by creating its view binding, which fills the
 * activity's fields at once and is returned for later unbinding.
 */
package com.fenbelio.mobile.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class FavoritesActivity_ViewBinder implements ViewBinder<FavoritesActivity> {
  @Override
  public Unbinder bind(Finder finder, FavoritesActivity target, Object source) {
    return new FavoritesActivity_ViewBinding<>(target, finder, source);
  }
}
