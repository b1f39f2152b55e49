/*
 * Saves the fragment's page field into a Bundle and restores it from one. GalleryGridFragment
 * triggers this through Icepick in onSaveInstanceState and onActivityCreated, and a null bundle
 * leaves the field untouched.
 */
package com.fenbelio.mobile.gallery.grid;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class GalleryGridFragment$$Icepick<T extends com.fenbelio.mobile.gallery.grid.GalleryGridFragment> extends Injector.Object<T> {
  /**
   * No custom bundlers are registered, so this map stays empty and only the int helper on H is
   * used.
   */
  private static final java.util.Map<java.lang.String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.fenbelio.mobile.gallery.grid.GalleryGridFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.page = H.getInt(state, "page");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "page", target.page);
  }
}
