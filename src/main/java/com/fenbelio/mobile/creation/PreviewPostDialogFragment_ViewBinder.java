/*
 * Creates the binding object for a PreviewPostDialogFragment, whose constructor does every view
 * lookup and click wiring, and returns it as the Unbinder.
 */
package com.fenbelio.mobile.creation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewPostDialogFragment_ViewBinder implements ViewBinder<PreviewPostDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, PreviewPostDialogFragment target, Object source) {
    return new PreviewPostDialogFragment_ViewBinding<>(target, finder, source);
  }
}
