/*
 * Gives ButterKnife a binder for HeaderViewHolder that builds a new ViewBinding for each target,
 * finder and source it is handed.
 */
package com.fenbelio.mobile.gallery.comments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// ButterKnife finds this binder by the holder's binary class name.
public final class CommentHeaderAdapterDelegate$HeaderViewHolder_ViewBinder implements ViewBinder<CommentHeaderAdapterDelegate.HeaderViewHolder> {
	@Override
	public Unbinder bind(Finder finder, CommentHeaderAdapterDelegate.HeaderViewHolder target, Object source) {
		return new CommentHeaderAdapterDelegate$HeaderViewHolder_ViewBinding<>(target, finder, source);
	}
}
