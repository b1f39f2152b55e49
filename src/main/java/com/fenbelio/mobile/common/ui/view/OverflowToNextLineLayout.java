package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

import com.fenbelio.mobile.ResourceIds;
import com.fenbelio.mobile.util.WindowUtils;

/**
 * A {@link android.widget.FrameLayout} whose children are laid out in rows.
 * When a child view can no longer fit before the right edge of the container,
 * it overflows onto the next row, aligned to the left.
 * <p>
 * The optional attribute maxRows can be set to limit the number of rows.
 */

public class OverflowToNextLineLayout extends FrameLayout {

    /**
     * Used as "unlimited" rows.
     */
    private static final int MAX_ROWS_NOT_SET_INT = Integer.MAX_VALUE;

    private int maxRows;

    /**
     * Children hidden by this layout, with the visibility they had before.
     */
    private final Map<View, Integer> hiddenChildren = new WeakHashMap<>();

    public OverflowToNextLineLayout(Context context) {
        // No attributes are given here, so the number of rows is unlimited.
        super(context);
        maxRows = MAX_ROWS_NOT_SET_INT;
    }

    private void hideChild(View child) {
        if (child.getVisibility() != GONE) {
            hiddenChildren.put(child, child.getVisibility());
            child.setVisibility(GONE);
        }
    }

    private void showChild(View child) {
        Integer previous = hiddenChildren.remove(child);
        if (previous != null && child.getVisibility() == GONE) {
            child.setVisibility(previous);
        }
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
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                ResourceIds.styleable.OverflowToNextLineLayout, 0, 0);
        try {
            // Index 0 of the styleable is read as maxRows.
            maxRows = a.getInteger(0, MAX_ROWS_NOT_SET_INT);
        } finally {
            a.recycle();
        }
    }

    public int getMaxRows() {
        return maxRows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's height spec is replaced, so children may be as tall as the device screen.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(WindowUtils.getDeviceHeightPx(), MeasureSpec.AT_MOST);

        final int childCount = getChildCount();

        if (childCount < 1 || maxRows == 0) {
            // nothing should be shown
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }

        int width;
        int lineHeight = -1;

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthUsed = 0;
        int heightUsed = 0;
        int currentViewOnRow = 0;
        int currentRow = 0;

        for (int i = 0; i < childCount; i++) {

            View child = getChildAt(i);
            LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

            // Children past the last row are set GONE and get their visibility back once room
            // appears.
            if (currentRow >= maxRows) {
                hideChild(child);
            }

            if (child.getVisibility() == GONE
                    && (currentRow >= maxRows || !hiddenChildren.containsKey(child))) {
                continue;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            if (lineHeight == -1) {
                // Every row is assumed to be as tall as the first visible child.
                lineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }

            width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            // A child only wraps when its row already holds one, so a child wider than the row
            // still gets a row alone.
            if (widthUsed + width > parentWidth && currentViewOnRow > 0) {
                widthUsed = 0;
                heightUsed += lineHeight;
                currentRow += 1;
                currentViewOnRow = 0;
                if (currentRow >= maxRows) {
                    hideChild(child);
                    continue;
                }
            }

            showChild(child);

            // Positions are applied as translations on top of FrameLayout's own layout.
            child.setTranslationX(widthUsed);
            child.setTranslationY(heightUsed);

            widthUsed += width;
            currentViewOnRow += 1;
        }

        currentRow = Math.min(currentRow + 1, maxRows);
        // For example, 3 rows with a lineHeight of 40 give a height of 120.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), currentRow * Math.max(lineHeight, 0));
    }
}
