/*
 * Draws nested indent guides beside a row's content. The left padding grows with the indent level.
 * After the children draw, a tinted background block fills that padding and a thin vertical line
 * sits just past it. setIndent sets the level and padding, onLayout rebuilds both rectangles from
 * the current level and measured height, and dispatchDraw paints them only when the level is above
 * zero.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenbelio.mobile.R;

/**
 * A simple {@link LinearLayout} that can be horizontally indented by a set number of view level
 * indents.
 */
public class IndentLinearLayout extends LinearLayout {
	private int indentBackgroundWidth;
	private int indentLineWidth;
	private Paint indentBackgroundPaint;
	private Paint indentLinePaint;
	private Rect indentBackgroundRect;
	private Rect indentLineRect;
	/**
	 * Nesting level; 0 means no indent padding and nothing painted.
	 */
	private int indent;

	public IndentLinearLayout(Context context) {
		this(context, null);
	}

	public IndentLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		indentBackgroundWidth = getResources().getDimensionPixelOffset(R.dimen.indent_line_spacing);
		indentLineWidth = getResources().getDimensionPixelOffset(R.dimen.indent_line_width);
		indentBackgroundRect = new Rect();
		indentLineRect = new Rect();
		indentBackgroundPaint = new Paint();
		indentBackgroundPaint.setColor(getResources().getColor(R.color.indent_background));
		indentLinePaint = new Paint();
		indentLinePaint.setColor(getResources().getColor(R.color.indent_line));

		indent = 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int totalIndentBackgroundWidth = getTotalIndentBackgroundWidth();
		// Both rectangles take the full measured height, so the guides run from the row's top to
		// its bottom.
		int height = getMeasuredHeight();
		indentBackgroundRect.set(0,
								 0,
								 totalIndentBackgroundWidth,
								 height);
		// The line starts exactly where the left padding ends, at totalIndentBackgroundWidth, and
		// is indentLineWidth wide.
		indentLineRect.set(totalIndentBackgroundWidth,
						   0,
						   totalIndentBackgroundWidth + indentLineWidth,
						   height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (indent > 0) {
			canvas.drawRect(indentBackgroundRect, indentBackgroundPaint);
			canvas.drawRect(indentLineRect, indentLinePaint);
		}
	}

	public void setIndent(int indent) {
		// The old level is compared before it is overwritten, so a layout pass is requested only
		// when the level really changes.
		boolean shouldRequestLayout = this.indent != indent;
		this.indent = indent;
		setPadding(getTotalIndentBackgroundWidth(),
				   getPaddingTop(),
				   getPaddingRight(),
				   getPaddingBottom());
		if (shouldRequestLayout) {
			requestLayout();
		}
	}

	private int getTotalIndentBackgroundWidth() {
		// Each level adds one spacing width, and each gap between levels adds one line width. With
		// spacing 10 and line width 2, level 3 gives 3*10 + 2*2 = 34, level 1 gives 10, and level
		// 0 gives 0.
		return indent * (indentBackgroundWidth) + Math.max((indent - 1), 0) * indentLineWidth;
	}
}
