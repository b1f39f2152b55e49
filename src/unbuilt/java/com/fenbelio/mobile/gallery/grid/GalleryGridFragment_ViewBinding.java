/*
 * Finds the view animator, swipe-refresh container and recycler inside the source and assigns them
 * to the fragment's fields. It fails if a required view is missing or has the wrong type. unbind
 * nulls those fields and may run only once per binding.
 */
package com.fenbelio.mobile.gallery.grid;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.view.BetterViewAnimator;

public class GalleryGridFragment_ViewBinding<T extends GalleryGridFragment> implements Unbinder {
  protected T target;

  public GalleryGridFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name describes the failing field in the error raised when the lookup fails.
    target.mViewSwitcher = finder.findRequiredViewAsType(source, R.id.swipe_viewanimator, "field 'mViewSwitcher'", BetterViewAnimator.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.recyclerview_swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.imgur_gallery_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewSwitcher = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
