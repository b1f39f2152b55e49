/*
 * Connects PostsGridActivity's viewSwitcher field to the R.id.view_switcher view when binding, and
 * sets it back to null on unbind.
 */
package com.fenbelio.mobile.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;

public class PostsGridActivity_ViewBinding<T extends PostsGridActivity> implements Unbinder {
    protected T target;

    public PostsGridActivity_ViewBinding(final T target, final Finder finder, final Object source) {
        this.target = target;

        target.viewSwitcher = finder.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", BetterViewAnimator.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null after the first unbind, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewSwitcher = null;

        this.target = null;
    }
}
