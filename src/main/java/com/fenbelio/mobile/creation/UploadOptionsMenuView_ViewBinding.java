/*
 * Wires an UploadOptionsMenuView to its layout: three views go into the view's fields, and the
 * rearrange text, the mature switch and the rules text forward clicks or checked changes to its
 * handler methods. unbind reverses all of this in one pass and may run only once.
 */
package com.fenbelio.mobile.creation;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;

public class UploadOptionsMenuView_ViewBinding<T extends UploadOptionsMenuView> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can detach the listeners; the switch and the rules text have no field on the
	 * target.
	 */
	private View rearrangeItemsView;
	private View matureCheckView;
	private View communityRulesView;

	public UploadOptionsMenuView_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.optionsContainer = finder.findRequiredViewAsType(source, R.id.layout_options, "field 'optionsContainer'", RoundedRippleRevealLinearLayout.class);
		// One lookup serves both the field and the click handler; castView then checks that the
		// view is a TextView.
		view = finder.findRequiredView(source, R.id.tv_rearrange_images, "field 'rearrangeItemsTv' and method 'onRearrangeItemsClick'");
		target.rearrangeItemsTv = finder.castView(view, R.id.tv_rearrange_images, "field 'rearrangeItemsTv'", TextView.class);
		rearrangeItemsView = view;
		// The debouncing listener ignores a click that arrives right after another, so a double
		// tap runs the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onRearrangeItemsClick();
			}
		});
		target.matureContainer = finder.findRequiredViewAsType(source, R.id.layout_mature_container, "field 'matureContainer'", LinearLayout.class);
		// The view is cast to CompoundButton below, so sw_mature must be one or binding fails with
		// a ClassCastException.
		view = finder.findRequiredView(source, R.id.sw_mature, "method 'onMatureCheckChanged'");
		matureCheckView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				target.onMatureCheckChanged(isChecked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_mature_description, "method 'onCommunityRulesClick'");
		communityRulesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCommunityRulesClick();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.optionsContainer = null;
		target.rearrangeItemsTv = null;
		target.matureContainer = null;

		// Listeners are removed so the views no longer call into a target whose fields are now
		// null.
		rearrangeItemsView.setOnClickListener(null);
		rearrangeItemsView = null;
		((CompoundButton) matureCheckView).setOnCheckedChangeListener(null);
		matureCheckView = null;
		communityRulesView.setOnClickListener(null);
		communityRulesView = null;

		this.target = null;
	}
}
