/*
 * Assigns the activity's viewSwitcher to the BetterViewAnimator with id view_animator, failing if
 * the layout lacks it, and unbind clears the field again.
 */
package com.fenbelio.mobile.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;

@SuppressWarnings("ALL")
public class FavoritesActivity_ViewBinding<T extends FavoritesActivity> implements Unbinder {
  protected T target;

  public FavoritesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewSwitcher = finder.findRequiredViewAsType(source, R.id.view_animator, "field 'viewSwitcher'", BetterViewAnimator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewSwitcher = null;

    this.target = null;
  }
}
