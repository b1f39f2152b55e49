/*
 * Looks up the two required TextViews of a comment header holder and assigns them to its fields.
 * unbind nulls both fields and drops the target.
 */
package com.fenbelio.mobile.gallery.comments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

public class CommentHeaderAdapterDelegate$HeaderViewHolder_ViewBinding<T extends CommentHeaderAdapterDelegate.HeaderViewHolder> implements Unbinder {
	protected T target;

	public CommentHeaderAdapterDelegate$HeaderViewHolder_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.commentSortTv = finder.findRequiredViewAsType(source, R.id.comment_sort, "field 'commentSortTv'",
			TextView.class);
		target.addCommentBtn = finder.findRequiredViewAsType(source, R.id.add_comment_text, "field 'addCommentBtn'",
			TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind call throws, since the first one cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.commentSortTv = null;
		target.addCommentBtn = null;

		this.target = null;
	}
}
