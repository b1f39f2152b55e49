package com.fenbelio.mobile.gallery.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbelio.mobile.R;

/**
 * Lays its children out right to left. comment_name shrinks when the row overflows, and
 * comment_name_secondary absorbs leftover width.
 */
public class CommentMetadataLayout extends LinearLayout {

	public CommentMetadataLayout(Context context) {
		this(context, null);
	}

	public CommentMetadataLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommentMetadataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthLimit = this.getMeasuredWidth();

		int totalWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			totalWidth += child.getMeasuredWidth();
		}

		// Additional measurement must happen after this call because it's not
		// guaranteed that the first measurement complies with the maximum bounds specified
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childId = child.getId();
			int width = child.getMeasuredWidth();
			if (childId == R.id.comment_name) {
				// Trim this child by however much the children overflow the available width.
				if (totalWidth >= widthLimit) {
					// For example, limit 300 and total 360 trim a 200-wide name to 140.
					width = width - (totalWidth - widthLimit);
				}
			} else if (childId == R.id.comment_name_secondary) {
				// Expand this child to fill any remaining space.
				if (totalWidth < widthLimit) {
					// For example, limit 300 and total 250 widen a 50-wide secondary to 100.
					width = width + (widthLimit - totalWidth);
				}
			}
			// Heights are pinned to the first-pass values, so only widths change here.
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int right = 0;
		// Starts at x = 0 with the last child, so the last child ends up leftmost. Vertical
		// positions come from super.onLayout.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			int left = right;
			right = left + child.getMeasuredWidth();
			child.layout(left, child.getTop(), right, child.getBottom());
		}
	}
}
