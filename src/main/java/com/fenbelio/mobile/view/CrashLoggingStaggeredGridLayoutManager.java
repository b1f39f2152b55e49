package com.fenbelio.mobile.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashLoggingStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

	private String label;

	/**
	 * Catches and logs IndexOutOfBoundsExceptions thrown while laying out children instead of crashing.
	 *
	 * @param label  the screen name reported along with a logged error
	 */
	public CrashLoggingStaggeredGridLayoutManager(int spanCount, int orientation, String label) {

		super(spanCount, orientation);
		this.label = label;

	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

		// Only IndexOutOfBoundsException is swallowed, leaving the children as the failed pass
		// left them; any other exception from the layout pass still propagates.
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			Crashlytics.logException(e);
			Crashlytics.setString("screen", label);
			Timber.d(e, "Error while laying out children in layout manager");
		}

	}
}
