/*
 * Creates the UploadOptionsMenuView_ViewBinding for a target view, returning it as the Unbinder
 * that later clears those bindings.
 */
package com.fenbelio.mobile.creation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadOptionsMenuView_ViewBinder implements ViewBinder<UploadOptionsMenuView> {
	@Override
	public Unbinder bind(Finder finder, UploadOptionsMenuView target, Object source) {
		return new UploadOptionsMenuView_ViewBinding<>(target, finder, source);
	}
}
