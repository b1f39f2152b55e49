/*
 * Binds a ReorderActivity's views by constructing its ReorderActivity_ViewBinding and returning it
 * as the Unbinder.
 */
package com.fenbelio.mobile.creation.reorder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReorderActivity_ViewBinder implements ViewBinder<com.fenbelio.mobile.creation.reorder.ReorderActivity> {
  @Override
  public Unbinder bind(Finder finder, com.fenbelio.mobile.creation.reorder.ReorderActivity target,
      Object source) {
    // The binding constructor takes the target first and then the finder, which is the reverse of
    // this method's parameter order.
    return new com.fenbelio.mobile.creation.reorder.ReorderActivity_ViewBinding<>(target, finder,
        source);
  }
}
