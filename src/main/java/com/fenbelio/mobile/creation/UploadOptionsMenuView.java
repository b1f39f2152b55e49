/*
 * An overlay that reveals a rounded options panel from a given point and forwards its rearrange,
 * mature-switch and community-rules actions to one optional listener. The overlay is clickable
 * only while the panel is revealed, so a tap outside the panel reaches onClick and starts the
 * conceal, and once concealed it stops taking clicks. setPostVisibility decides whether the mature
 * row appears, and closeOptionsMenuIfOpen lets callers close the panel and learn whether anything
 * happened.
 */
package com.fenbelio.mobile.creation;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;

public class UploadOptionsMenuView extends FrameLayout implements View.OnClickListener, RippleRevealLinearLayout
		.OnRevealedOrConcealedListener {
	@BindView(R.id.layout_options)
	RoundedRippleRevealLinearLayout optionsContainer;
	@BindView(R.id.tv_rearrange_images)
	TextView                        rearrangeItemsTv;
	@BindView(R.id.layout_mature_container)
	LinearLayout                    matureContainer;

	/**
	 * Optional; each callback checks for null, so with no listener set the actions are dropped.
	 */
	private UploadOptionsClickListener listener;

	public UploadOptionsMenuView(Context context) {this(context, null);}

	public UploadOptionsMenuView(Context context, AttributeSet attrs) {this(context, attrs, 0);}

	public UploadOptionsMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.layout_upload_options_menu, this);
		// Binding must follow inflate, since the bound views exist only once the layout is added,
		// and must come before the listener call below, which uses optionsContainer.
		ButterKnife.bind(this);
		setOnClickListener(this);
		optionsContainer.setOnRevealedOrConcealedListener(this);
	}

	public void setUploadOptionsClickListener(UploadOptionsClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Padding comes from base_margin truncated to whole pixels; e.g. if it resolves to 16 px, a
	 * public post gives the rearrange row 16 px on top and sides but 8 px below, above the mature
	 * row, while a private post keeps 16 px on all sides.
	 */
	public void setPostVisibility(boolean privatePost) {
		int padding = (int) getContext().getResources().getDimension(R.dimen.base_margin);
		int topPadding = padding;
		int bottomPadding = padding;
		if (privatePost) {
			// private post, hide the mature option
			rearrangeItemsTv.setPadding(padding, topPadding, padding, bottomPadding);
			matureContainer.setVisibility(GONE);
		} else {
			// public post, show the mature option
			rearrangeItemsTv.setPadding(padding, padding, padding, bottomPadding / 2);
			matureContainer.setVisibility(VISIBLE);
		}
	}

	/**
	 * Moves the menu to the given y position and performs an animating reveal from the given point.
	 */
	public void showAt(int y, Point point) {
		optionsContainer.setY(y);
		optionsContainer.startReveal(point.x, point.y);
	}

	@OnClick(R.id.tv_rearrange_images)
	public void onRearrangeItemsClick() {
		if (listener != null) {
			listener.onRearrangeClick();
		}
	}

	@OnCheckedChanged(R.id.sw_mature)
	public void onMatureCheckChanged(boolean isChecked) {
		if (listener != null) {
			listener.onMatureCheckChange(isChecked);
		}
	}

	@OnClick(R.id.tv_mature_description)
	public void onCommunityRulesClick() {
		if (listener != null) {
			listener.onCommunityRulesClick();
		}
	}

	@Override
	public void onReveal(RippleRevealLinearLayout view) {
		// clickable so as to allow for bubbling up the tree on clicks, otherwise the outside container
		// will not be able to listen to the clicks outside the options container
		setClickable(true);

		optionsContainer.setEnabled(true);
	}

	@Override
	public void onConceal(RippleRevealLinearLayout view) {
		// Not clickable once concealed, so the overlay stops swallowing clicks meant for views
		// beneath it.
		setClickable(false);
	}

	@Override
	public void onClick(View v) {
		closeOptionsMenuIfOpen();
	}

	/**
	 * Returns true only when it starts a conceal; if the panel is not revealed or is already
	 * concealing it does nothing and returns false, so the caller knows whether the event was
	 * used.
	 */
	public boolean closeOptionsMenuIfOpen() {
		final boolean consume;
		if (optionsContainer.isRevealed() && !optionsContainer.isConcealing()) {
			optionsContainer.startConceal();
			consume = true;
		} else {
			consume = false;
		}
		return consume;
	}

	public interface UploadOptionsClickListener {
		void onRearrangeClick();
		void onMatureCheckChange(boolean isMature);
		void onCommunityRulesClick();
	}


}
