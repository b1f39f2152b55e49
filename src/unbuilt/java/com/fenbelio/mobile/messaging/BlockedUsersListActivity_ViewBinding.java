/*
 * Fills the activity's two @BindView fields from the given source and sets them back to null on
 * unbind.
 */
package com.fenbelio.mobile.messaging;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

public class BlockedUsersListActivity_ViewBinding<T extends BlockedUsersListActivity> implements Unbinder {
  protected T target;

  public BlockedUsersListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name is
    // used in the error when it does not.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyStateTextView = finder.findRequiredViewAsType(source, R.id.empty_state_text, "field 'emptyStateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.emptyStateTextView = null;

    this.target = null;
  }
}
