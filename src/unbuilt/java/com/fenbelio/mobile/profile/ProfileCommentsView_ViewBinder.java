/*
 * Implements ButterKnife's ViewBinder for ProfileCommentsView; the new
 * ProfileCommentsView_ViewBinding it constructs is the returned Unbinder.
 */
package com.fenbelio.mobile.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileCommentsView_ViewBinder implements ViewBinder<ProfileCommentsView> {
	@Override
	public Unbinder bind(Finder finder, ProfileCommentsView target, Object source) {
		return new ProfileCommentsView_ViewBinding<>(target, finder, source);
	}
}
