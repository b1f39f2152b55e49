/*
 * Gives ButterKnife a binder for LightboxActivity: each bind call builds a new
 * LightboxActivity_ViewBinding, which also acts as the Unbinder that undoes it.
 */
package com.fenbelio.mobile.lightbox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LightboxActivity_ViewBinder implements ViewBinder<LightboxActivity> {
  @Override public Unbinder bind(Finder finder, LightboxActivity target, Object source) {
    return new LightboxActivity_ViewBinding<>(target, finder, source);
  }
}
