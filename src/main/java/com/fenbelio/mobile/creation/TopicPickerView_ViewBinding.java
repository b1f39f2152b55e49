/*
 * Fills a TopicPickerView's topicsContainer and topicsRv fields with the required views of those
 * ids found under source, and nulls both fields again on unbind.
 */
package com.fenbelio.mobile.creation;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;

public class TopicPickerView_ViewBinding<T extends TopicPickerView> implements Unbinder {
	protected T target;

	public TopicPickerView_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.topicsContainer = finder.findRequiredViewAsType(source, R.id.topics_container, "field 'topicsContainer'", RoundedRippleRevealLinearLayout.class);
		target.topicsRv = finder.findRequiredViewAsType(source, R.id.topics_rv, "field 'topicsRv'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Bindings are single-use: once unbind has cleared target, any further call throws instead
		// of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.topicsContainer = null;
		target.topicsRv = null;

		this.target = null;
	}
}
