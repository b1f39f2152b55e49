package com.fenbelio.mobile.view.tooltip;

import android.view.View;

import com.fenbelio.mobile.view.tooltip.interfaces.ITooltip;
import com.fenbelio.mobile.view.tooltip.main.TooltipFactory;

/**
 * Provides basic ways to create a Tooltip. There are positioning enums and static
 * creation methods.
 */
public abstract class Tooltip implements ITooltip {
    /**
     * Enumerates places a tooltip could appear on a View, irrespective of where
     * it is located on the screen or the dimensions of the View.
     */
    public enum ViewPoint {
        LEFT_EDGE,
        TOP_EDGE,
        RIGHT_EDGE,
        BOTTOM_EDGE,
        CENTER_OF_VIEW
    }

    /**
     * Enumerates in which direction a tooltip should appear relative to a point.
     */
    public enum TooltipAppears {
        LEFT_OF_POINT,
        ABOVE_POINT,
        RIGHT_OF_POINT,
        BELOW_POINT
    }

    /**
     * @param view View to base the positioning of the tooltip
     * @param viewPoint Enum where to position the tooltip within {@param view}
     * @param appears Enum for which side of {@param viewPoint} the tooltip should appear
     * @return A Tooltip that will point to {@param viewPoint} on {@param view}
     */
    public static Tooltip makeForView(View view, ViewPoint viewPoint, TooltipAppears appears) {
        // Each call builds a new factory. Creating the tooltip inflates its layout and adds it to
        // the view's decor or root layout right away, before show() is called.
        return new TooltipFactory().make(view, viewPoint, appears);
    }

    /**
     * @param view View to base the positioning of the tooltip
     * @return A Tooltip that will point to the bottom or top of {@param view} based on the View's location on screen.
     * Note: This method will throw an exception if {@param view} has not been laid out at the
     * time of the call.
     */
    public static Tooltip makeForViewAutoTopBottom(View view) {
        // Throws a RuntimeException when the view has not been laid out, because the top or bottom
        // choice depends on where the view sits on screen.
        return new TooltipFactory().makeAutoTopBottom(view);
    }
}
