package com.fenbelio.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.WindowUtils;

/**
 * Draws all the enclosed childs across as a multiline set of rows. Moves onto the next "row" when
 * the current row's width is filled.
 */
public class OverflowToNextLineLayout extends FrameLayout {

    /**
     * Integer.MAX_VALUE stands for "no row limit" when the attribute is absent.
     */
    private static final int MAX_ROWS_NOT_SET_INT = Integer.MAX_VALUE;
    /**
     * maxRows - maximum # of 'rows' to span in the layout. If exceeding rows, view is 'hidden.' I.e.
     * - only applies to the first # of rows defined by maxRows
     */
    private int maxRows;

    public OverflowToNextLineLayout(Context context) {
        super(context);
        maxRows = MAX_ROWS_NOT_SET_INT;
    }

    public OverflowToNextLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OverflowToNextLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OverflowToNextLineLayout,
                0, 0);

        try {
            // Index 0 is the first attribute in the styleable. The array is recycled even if
            // reading it throws.
            maxRows = styledAttributes.getInteger(0, MAX_ROWS_NOT_SET_INT);
        } finally {
            styledAttributes.recycle();
        }

    }

    /**
     * @return max # of view rows allowed in the this layout before children are set to GONE
     */
    public int getMaxRows() {
        return maxRows;
    }


    /**
     * Measure and layout the enclosed children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int xPos;
        int yPos;

        // make the height big as it can be
        int newHeightSpec = MeasureSpec.makeMeasureSpec(
                WindowUtils.getDeviceHeightPx(),
                MeasureSpec.AT_MOST);

        final int numChildren = getChildCount();

        // With no children or maxRows 0, the measured height is forced to 0.
        if (numChildren < 1 || maxRows == 0) {
            super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }

        int rowWidth = 0;
        int realHeight = -1;
        int numFiguresInRow = 0;
        int rowNum = 0;

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeOfRow = measuredWidth - (getPaddingLeft() + getPaddingRight());

        // Rows are formed by translating children, not by onLayout. Children hidden here are set
        // GONE, and nothing in this class makes them visible again.
        for (int index = 0; index < numChildren; index++) {
            final View child = getChildAt(index);
            final LayoutParams params = (LayoutParams) child.getLayoutParams();

            // this extra child doesn't get measured, will just be hidden
            if (rowNum >= maxRows) {
                child.setVisibility(GONE);
            }

            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, newHeightSpec, 0);
                // The first visible child's height, including margins, is used for every row.
                if (realHeight == -1) {
                    realHeight = params.topMargin + child.getMeasuredHeight() + params.bottomMargin;
                }

                int figureWidth = params.leftMargin + child.getMeasuredWidth() + params.rightMargin;
                int nextRowWidth = rowWidth + figureWidth;

                // A child wider than the row still gets a row to itself, because at least one
                // figure must already be in the row before wrapping.
                if (nextRowWidth > sizeOfRow && numFiguresInRow > 0) {
                    ++rowNum;
                    numFiguresInRow = 0;

                    if (rowNum >= maxRows) {
                        child.setVisibility(GONE);
                        continue;
                    }

                    xPos = 0;
                    child.setTranslationX(xPos);
                    rowWidth = figureWidth;
                } else {
                    xPos = rowWidth;
                    child.setTranslationX(xPos);
                    rowWidth = nextRowWidth;
                }

                yPos = rowNum * realHeight;
                child.setTranslationY(yPos);

                ++numFiguresInRow;
            }
        }

        int w = measuredWidth;
        // For example, a row height of 40 with 3 rows measures 120.
        int h = realHeight == -1 ? 0 : realHeight * Math.min(rowNum + 1, maxRows);

        setMeasuredDimension(w, h);
    }
}
